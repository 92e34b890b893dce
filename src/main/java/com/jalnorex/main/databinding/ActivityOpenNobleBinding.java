/*
 * Binds the activity_open_noble layout, whose root is a RelativeLayout, to typed view references.
 * inflate builds the tree and passes its root to bind, which checks fifteen child ids in a fixed
 * order, from cl_bottom to viewpager, and stops at the first one not found. Ten of the found views
 * become public fields, and the other five lookups only gate construction. A caller holding an
 * instance can use every field without null checks.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.live.custom.videoview.VideoGiftView;
import com.jalnorex.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityOpenNobleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView openEffective;

  @NonNull
  public final TextView openGoldCoins;

  @NonNull
  public final TextView renew;

  @NonNull
  public final VideoGiftView videoGiftView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes all fifteen child views plus the root but stores ten; leftLayout, leftText, toolbar, day
   * and goldCoins are dropped once bind has shown they exist.
   */
  private ActivityOpenNobleBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout leftLayout, @NonNull ImageView leftImage,
      @NonNull TextView leftText, @NonNull Toolbar toolbar, @NonNull TextView content,
      @NonNull TextView day, @NonNull ImageView goldCoins, @NonNull TextView openEffective,
      @NonNull TextView openGoldCoins, @NonNull TextView renew,
      @NonNull VideoGiftView videoGiftView, @NonNull View topView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.content = content;
    this.openEffective = openEffective;
    this.openGoldCoins = openGoldCoins;
    this.renew = renew;
    this.videoGiftView = videoGiftView;
    this.leftImage = leftImage;
    this.magicIndicator = magicIndicator;
    this.topView = topView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching, so the returned view is the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.activity_open_noble, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenNobleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the earliest;
      // with both tv_day and viewpager gone, the message cites tv_day.
      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      
      id = R.id.magicindicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.simple_layout;
      RelativeLayout leftLayout = (RelativeLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.simple_left_img;
      ImageView leftImage = (ImageView) rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.simple_title;
      TextView leftText = (TextView) rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv_gold_coins;
      // tv_gold_coins is cast to ImageView, so the layout must put an ImageView or a subclass
      // under that id, or the cast throws ClassCastException.
      ImageView goldCoins = (ImageView) rootView.findViewById(id);
      if (goldCoins == null) {
        break missingId;
      }

      id = R.id.tv_open_effective;
      TextView openEffective = (TextView) rootView.findViewById(id);
      if (openEffective == null) {
        break missingId;
      }

      id = R.id.tv_open_gold_coins;
      TextView openGoldCoins = (TextView) rootView.findViewById(id);
      if (openGoldCoins == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView renew = (TextView) rootView.findViewById(id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.video_gif_view;
      VideoGiftView videoGiftView = (VideoGiftView) rootView.findViewById(id);
      if (videoGiftView == null) {
        break missingId;
      }

      id = R.id.view_top;
      // There is no cast here, so view_top satisfies the check with any View type.
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once all fifteen ids have been found.
      return new ActivityOpenNobleBinding((RelativeLayout) rootView, bottomLayout, magicIndicator, leftLayout, leftImage,
          leftText, toolbar, content, day, goldCoins, openEffective, openGoldCoins, renew,
          videoGiftView, topView, viewPager);
    }
    // getResourceName turns the saved int id back into its "package:id/name" form for the message,
    // and it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
