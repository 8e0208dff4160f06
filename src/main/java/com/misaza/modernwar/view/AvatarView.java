/*
 * Inflates the avatar_view layout into itself and wraps its one ImageView, so callers can set the
 * avatar picture as that view's background and turn a selection-box overlay on or off as the image
 * drawn over that background.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;

public final class AvatarView extends RelativeLayout {
    ImageView avatarImg;

    public AvatarView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.avatar_view, this, true);
        this.avatarImg = (ImageView)this.findViewById(R.id.avatar_img);
    }

    public final void setAvatarBackground(int resId) {
        this.avatarImg.setBackgroundResource(resId);
    }

    public final void setBoxVisible(boolean visible) {
        if(visible) {
            this.avatarImg.setImageResource(R.drawable.guide_select_avatar_box);
        } else {
            // Resource id 0 clears the image, leaving only the background avatar visible.
            this.avatarImg.setImageResource(0);
        }

    }
}
