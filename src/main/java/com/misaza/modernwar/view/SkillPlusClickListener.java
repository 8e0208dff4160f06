/*
 * Spends the player's skill points on one stat per click, changing the shared AppBase.profile and
 * counting each spend in the SkillsView's per-stat fields; no request is sent here. The clicked
 * view id chooses the stat, and the remaining points are redrawn after each spend.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class SkillPlusClickListener extends ClickHandler {

    final SkillsView owner;

    SkillPlusClickListener(SkillsView skillsView) {
        owner = skillsView;
    }

    @Override
    public final void click(View v) {
        // With no points left it warns and clears the inherited clickable flag instead of
        // spending.
        if (AppBase.profile.skillPoints <= 0) {
            ViewUtils.showToast(R.string.profile_no_enght_point, owner.getContext());
            clickable = false;
        } else {
            switch (v.getId()) {
            case R.id.atk_plus_btn:
                owner.attackPoints++;
                AppBase.profile.attack++;
                AppBase.profile.skillPoints--;
                owner.atkValueText.setText(String.valueOf(AppBase.profile.attack));
                break;
            case R.id.def_plus_btn:
                owner.defensePoints++;
                AppBase.profile.defense++;
                AppBase.profile.skillPoints--;
                owner.defValueText.setText(String.valueOf(AppBase.profile.defense));
                break;
            case R.id.max_hp_plus_btn:
                owner.maxHpPoints++;
                // One point raises both maximum and current HP by 10, so current HP keeps its gap
                // to the maximum; energy below works the same way.
                AppBase.profile.maxHp += 10;
                AppBase.profile.hp += 10;
                AppBase.profile.skillPoints--;
                owner.maxHpValueText.setText(String.valueOf(AppBase.profile.maxHp));
                break;
            case R.id.max_energy_plus_btn:
                owner.maxEnergyPoints++;
                AppBase.profile.maxEnergy += 10;
                AppBase.profile.energy += 10;
                AppBase.profile.skillPoints--;
                owner.maxEnergyValueText.setText(String.valueOf(AppBase.profile.maxEnergy));
                break;
            case R.id.stamina_plus_btn:
                // Stamina costs two points
                if (AppBase.profile.skillPoints <= 1) {
                    ViewUtils.showToast(R.string.profile_no_enght_point, owner.getContext());
                    clickable = false;
                    return;
                }
                owner.staminaPoints++;
                AppBase.profile.maxStamina++;
                AppBase.profile.stamina++;
                AppBase.profile.skillPoints -= 2;
                owner.staminaValueText.setText(String.valueOf(AppBase.profile.maxStamina));
                break;
            default:
                break;
            }
            // Also reached for an unknown id, which spends nothing.
            owner.skillPointsText.setText(String.valueOf(AppBase.profile.skillPoints));
            // Shows the tutorial overlay once the last point is spent at level 2 while the guide
            // is at step 2.
            if ((AppBase.profile.skillPoints == 0) && (AppBase.profile.level == 2) && (AppBase.instance.getGuideStep() == 2)) {
                MainActivity.instance.profileDialogView.showOverlay();
            }
        }
    }
}
