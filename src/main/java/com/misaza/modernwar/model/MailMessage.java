/*
 * Public-field record; rewardGroups is a raw ArrayList, so readers must cast its elements.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class MailMessage {
    public String content;
    public String name;
    public String title;
    public String signature;
    public String rewardDate;

    public ArrayList rewardGroups;
    public String time;
    public String messageContent;
}
