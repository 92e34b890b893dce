/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot returns the single rootLayout
 * field, and no child views are exposed.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.main.R;

/**
 * <p>
 * 开通贵族的头像和基础信息显示
 */
public final class FragmentOpenNobleItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView nobleGradeIcon;

    @NonNull
    public final FrameAvatar userAvatar;

    @NonNull
    public final RecyclerView nobleRecycler;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView openStatus;

    /**
     * Only reached through bind, so every argument has already been null-checked; rootLayout and
     * relativeLayout are both the same inflated root view.
     */
    private FragmentOpenNobleItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView nobleGradeIcon, @NonNull FrameAvatar userAvatar, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView nobleRecycler, @NonNull TextView privilegeNum, @NonNull TextView userName, @NonNull TextView openStatus) {
        this.rootLayout = rootLayout;
        this.nobleGradeIcon = nobleGradeIcon;
        this.userAvatar = userAvatar;
        this.nobleRecycler = nobleRecycler;
        this.userName = userName;
        this.openStatus = openStatus;
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Detached inflation, the same as inflateWithParent(layoutInflater, null, false): the returned
     * root has no parent view.
     */
    @NonNull
    public static FragmentOpenNobleItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentOpenNobleItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent shape the LayoutParams while leaving
        // the add to the next step; when attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        final View view = layoutInflater.inflate(R.layout.fragment_open_noble_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentOpenNobleItemBinding bind(@NonNull View view) {
        // Children are looked up by ID in this order; the first one missing from the inflated view
        // stops binding with a NullPointerException whose message names that resource.
        final int nobleGradeId = R.id.iv_noble_grade;
        final ImageView nobleGrade = (ImageView) view.findViewById(nobleGradeId);
        if (nobleGrade == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(nobleGradeId)));
        }
        final int userAvatarId = R.id.iv_user_head;
        final FrameAvatar userAvatar = (FrameAvatar) view.findViewById(userAvatarId);
        if (userAvatar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(userAvatarId)));
        }
        // The root itself must be a RelativeLayout; any other root type makes this cast throw
        // ClassCastException before the later lookups run.
        final RelativeLayout relativeLayout = (RelativeLayout) view;

        final int nobleRecyclerId = R.id.rv_noble;
        RecyclerView nobleRecycler = view.findViewById(nobleRecyclerId);
        if (nobleRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(nobleRecyclerId)));
        }

        // This child must also be present, so a layout without tv_noble_privilege_num fails
        // binding here.
        final int privilegeNumId = R.id.tv_noble_privilege_num;
        final TextView privilegeNum = (TextView) view.findViewById(privilegeNumId);
        if (privilegeNum == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(privilegeNumId)));
        }
        final int userNameId = R.id.tv_user_name;
        final TextView userName = (TextView) view.findViewById(userNameId);
        if (userName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(userNameId)));
        }
        final int openStatusId = R.id.tv_user_open_status;
        final TextView openStatus = (TextView) view.findViewById(openStatusId);
        if (openStatus == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(openStatusId)));
        }
        return new FragmentOpenNobleItemBinding((RelativeLayout) view, nobleGrade, userAvatar, relativeLayout, nobleRecycler, privilegeNum, userName, openStatus);
    }

}
