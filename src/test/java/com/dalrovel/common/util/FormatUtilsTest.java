/*
 * Pins FormatUtils by example: shortened and grouped counts, minute:second durations, blank
 * checks, byte length and version ordering.
 */
package com.dalrovel.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormatUtilsTest {

	@Test
	public void countsShortenByMagnitude() {
		assertEquals("999", FormatUtils.formatCount(999));
		assertEquals("12,045", FormatUtils.formatCount(12045));
		// 3007500 is cut to whole thousands, giving 3,007K, not rounded up.
		assertEquals("3,007K", FormatUtils.formatCount(3007500));
		// Millions keep one decimal, truncated: 45.678 becomes 45.6, and a whole 12 shows no
		// decimal.
		assertEquals("45.6 mil", FormatUtils.formatCount(45678901));
		assertEquals("12 mil", FormatUtils.formatCount(12000000));
		assertEquals("2.5 bil", FormatUtils.formatCount(2500000000L));
	}

	@Test
	public void groupedPadsEachGroup() {
		assertEquals("1,002,030", FormatUtils.formatGrouped(1002030));
		assertEquals("7", FormatUtils.formatGrouped(7));
	}

	@Test
	public void durationIsMinutesAndSeconds() {
		assertEquals("00:05", FormatUtils.formatDuration(5));
		// 754 seconds is 12 minutes 34 seconds.
		assertEquals("12:34", FormatUtils.formatDuration(754));
	}

	@Test
	public void blankAndByteLength() {
		assertTrue(FormatUtils.isBlank("  "));
		assertFalse(FormatUtils.isNotBlank(null));
		assertEquals(0, FormatUtils.byteLength(" "));
		assertEquals(5, FormatUtils.byteLength("abcde"));
	}

	@Test
	public void versionsCompareNumberByNumber() {
		// Parts compare as numbers, so 10 beats 9; a missing part counts as 0, which makes 2 equal
		// 2.0.
		assertTrue(FormatUtils.compareVersions("1.10", "1.9") > 0);
		assertTrue(FormatUtils.compareVersions("1.0", "1.0.1") < 0);
		assertEquals(0, FormatUtils.compareVersions("2", "2.0"));
	}
}
