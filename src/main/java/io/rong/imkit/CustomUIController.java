/*
 * Fills prebuilt chat-message item views: each static method looks up child views by id and writes
 * text, icons, clickable spans or an image grid into them. All methods except onDrawSystemCard
 * parse the content string with fastjson into a message bean and catch any exception, logging it
 * and leaving whatever was bound before the failure. Text with links is built in a
 * SpannableStringBuilder whose span ranges start at the length of the plain body, and the TextView
 * then gets LinkMovementMethod so taps reach the spans. The two image-grid methods share the
 * static previewClickTime to debounce preview taps.
 */
package io.rong.imkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.NineImageAdapter;
import com.jalnorex.common.bean.UserDetailsBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.AppConstants;
import com.jalnorex.common.dialog.ImagePreviewDialog;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.views.UserIconInfoView;
import com.jalnorex.common.custom.CenteredImageSpan;

import io.rong.imkit.bean.ChatAssistantMsgBean;
import io.rong.imkit.bean.OfficialMsgBean;
import io.rong.imkit.bean.SecretaryMsgBean;
import io.rong.imkit.bean.TeamMsgBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static methods and one static field, so there is no per-instance state; every call
 * binds the view passed in.
 */
public class CustomUIController {

    /**
     * Time in ms of the last accepted image-preview tap across every grid bound here; a tap less
     * than 500 ms after it is ignored.
     */
    private static long previewClickTime;

    /**
     * Empty content returns before any lookup, leaving the card's visibility unchanged. The card
     * is set VISIBLE only after every field is bound, so a parse or binding exception is logged
     * and skips that step, keeping any fields already set.
     */
    public static void onDrawProFileCard(Context context, View view, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        FrameAvatar avatar = view.findViewById(R.id.chat_user_card_avatar);
        UserIconInfoView iconInfoView = view.findViewById(R.id.chat_user_card_user_icon);
        TextView usernameTv = view.findViewById(R.id.chat_user_card_username);
        ImageView sexIv = view.findViewById(R.id.chat_user_card_sex);
        TextView profileTv = view.findViewById(R.id.chat_user_card_profile);
        GradeView levelView = view.findViewById(R.id.chat_user_card_level);

        try{
            UserDetailsBean userBean = JSON.parseObject(content, UserDetailsBean.class);
            // A null header frame passes an empty frame thumb instead of dereferencing it.
            avatar.setAvatarAndFrame(userBean.getAvatar(), userBean.getHeader_frame() != null ? userBean.getHeader_frame().getThumb() : "");
            avatar.setSign(userBean.getIdentityicon());
            usernameTv.setText(userBean.getUserNiceName());
            // Sex code 1 selects the male icon and background, 2 the female pair, and any other
            // value, such as 0, the third pair.
            if (userBean.getSex() == 1) {
                sexIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_sex_near_male));
                sexIv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_near_man));
            } else if (userBean.getSex() == 2) {
                sexIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_sex_near_female));
                sexIv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_near_woman));
            } else {
                sexIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_sex_near_other));
                sexIv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_near_other));
            }
            levelView.setUserGrade(userBean.getLevel());
            profileTv.setText(userBean.getSignature());

            // Clearing first means a repeated bind of the same view replaces the icon row instead
            // of appending to icons from an earlier call.
            iconInfoView.clear();
            iconInfoView.addNoble(userBean.getNoble());
            if (userBean.getFamily_info() != null) {
                iconInfoView.addFamilyLevel(userBean.getFamily_info().getFamily_level(), userBean.getFamily_info().getName());
            }
            iconInfoView.addVipSign(userBean.getIs_pink_vip());
            iconInfoView.addNewUserIcon(userBean.getNew_user());
            // Only the first worn medal is shown; a null or empty list adds none.
            if (userBean.getWear_medal() != null && userBean.getWear_medal().size() > 0)	{
                iconInfoView.addImage(userBean.getWear_medal().get(0).getImg());
            }


            view.setVisibility(View.VISIBLE);
        }catch (Exception e){
            DebugLog.logError("onDrawProFileCard",e.toString());
        }
    }

    /**
     * Matches content against three fixed account names and parses nothing, so it has no try
     * block. The identity icon is set on every call, but for empty or unmatched content the
     * avatar, name and profile keep whatever they showed before.
     */
    public static void onDrawSystemCard(Context context, View view, String content){
        FrameAvatar avatar = view.findViewById(R.id.chat_system_card_avatar);
        TextView usernameTv = view.findViewById(R.id.chat_system_card_username);
        ImageView identityIv = view.findViewById(R.id.chat_system_card_identity);
        TextView profileTv = view.findViewById(R.id.chat_system_card_profile);

        identityIv.setImageResource(R.mipmap.icon_system_identityicon);

        if (!TextUtils.isEmpty(content)){
            if (content.equals(AppConstants.officialName)){
                avatar.setDefault(R.mipmap.icon_official);
                usernameTv.setText(AppConstants.officialName);
                profileTv.setText(StringResources.getString(R.string.yaya_official_title));
            }else if (content.equals(AppConstants.yayaTeamName)){
                avatar.setDefault(R.mipmap.icon_team);
                usernameTv.setText(AppConstants.yayaTeamName);
                // The team card repeats its name as the profile line, while the official and
                // secretary cards share one title string.
                profileTv.setText(AppConstants.yayaTeamName);
            }else if (content.equals(AppConstants.secretaryName)){
                avatar.setDefault(R.mipmap.icon_secretary);
                usernameTv.setText(StringResources.getString(R.string.yaya_secretary));
                profileTv.setText(StringResources.getString(R.string.yaya_official_title));
            }
        }


    }

    /**
     * Binds the assistant text and, when imageUrl is non-empty, a tappable grid of its
     * comma-separated URLs; otherwise the grid is hidden.
     */
    public static void onDrawChatAssistant(Context context, View view, String content){
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextView contentTv = view.findViewById(R.id.item_chat_assistant_content);
        RecyclerView recyclerView = view.findViewById(R.id.item_chat_assistant_rv);

        try{
            ChatAssistantMsgBean assistantMsgBean = JSON.parseObject(content, ChatAssistantMsgBean.class);
            contentTv.setText(assistantMsgBean.getContent());

            if (!TextUtils.isEmpty(assistantMsgBean.getImageUrl())) {
                // String.split drops trailing empty strings, so "a,b," yields two URLs and ","
                // yields none.
                String[] images = assistantMsgBean.getImageUrl().split(",");
                List<String> imageList = new ArrayList<>();
                if (images.length > 0) {
                    imageList.addAll(Arrays.asList(images));
                }

                recyclerView.setVisibility(View.VISIBLE);
                // A tap counts only if more than 500 ms passed since the last accepted one; it
                // then opens a preview dialog at the tapped index, which loads each page from the
                // same imageList through loadImage.
                recyclerView.setAdapter(new NineImageAdapter(context, imageList, (view1, position) -> {
                    if ((System.currentTimeMillis() - previewClickTime) > 500) {
                        previewClickTime = System.currentTimeMillis();
                        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog();
                        imagePreviewDialog.configure(imageList.size(), position, false, new ImagePreviewDialog.PreviewListener() {
                            @Override
                            public void loadImage(ImageView imageView, int position) {
                                ImageLoader.loadPlaceImage(context, imageList.get(position), imageView);
                            }

                            @Override
                            public void onDeleteClick(int position) {

                            }
                        });
                        // The dialog is shown only from an AppCompatActivity, whose support
                        // FragmentManager it needs; with any other context the tap still updates
                        // previewClickTime but shows nothing.
                        if (context instanceof AppCompatActivity) {
                            imagePreviewDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "imagePreviewDialog");
                        }

                    }
                }));

                // Six spans per row: one image takes all 6, two take 3 each, and three or more
                // take 2 each, so five images lay out as a row of three then a row of two.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (imageList.size() == 1) {
                            return 6;
                        } else if (imageList.size() == 2) {
                            return 3;
                        } else {
                            return 2;
                        }
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                // RecyclerView keeps its decorations across rebinds, so adding one on every call
                // would stack the spacing.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new ItemDecoration(context, 0, 6.0F, 6.0F));
                }
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            DebugLog.logError("onDrawOfficial",e.toString());
        }
    }

    /**
     * Same grid and preview flow as onDrawChatAssistant, but images arrive as a list and the body
     * may end in a tappable link to h5Url.
     */
    public static void onDrawOfficial(Context context, View view, String content){
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextView contentTv = view.findViewById(R.id.item_chat_official_content);
        RecyclerView recyclerView = view.findViewById(R.id.item_chat_official_rv);

        try{
            OfficialMsgBean bean = JSON.parseObject(content, OfficialMsgBean.class);
            String normalContent = bean.getContent();
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // normalContent.length() is the start of every span below, so each span covers exactly
            // the appended link text; e.g. a 20-character body plus a 4-character suffix gives
            // spans from 20 to 24.
            spannableString.append(normalContent);

            if (!TextUtils.isEmpty(bean.getH5Url())) {
                spannableString.append(StringResources.getString(R.string.click_to_view));
                // show underline
                spannableString.setSpan(new UnderlineSpan(), normalContent.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // set click span
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (!TextUtils.isEmpty(bean.getH5Url())) {
                            WebViewActivity.startWebView(context, bean.getH5Url());
                        }
                    }
                }, normalContent.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // set color
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0FA2CF")), normalContent.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            contentTv.setText(spannableString);
            // Without LinkMovementMethod the TextView would draw the ClickableSpan but not deliver
            // taps to it; it is set even when no link was appended.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());

            // A null or empty list hides the grid, so one left from an earlier bind of this view
            // does not stay showing.
            if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
                List<String> imageList = new ArrayList<>();
                imageList.addAll(bean.getImgUrl());

                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new NineImageAdapter(context, imageList, (view1, position) -> {
                    if ((System.currentTimeMillis() - previewClickTime) > 500) {
                        previewClickTime = System.currentTimeMillis();
                        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog();
                        imagePreviewDialog.configure(imageList.size(), position, false, new ImagePreviewDialog.PreviewListener() {
                            @Override
                            public void loadImage(ImageView imageView, int position) {
                                ImageLoader.loadPlaceImage(context, imageList.get(position), imageView);
                            }

                            @Override
                            public void onDeleteClick(int position) {

                            }
                        });
                        if (context instanceof AppCompatActivity) {
                            imagePreviewDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "imagePreviewDialog");
                        }

                    }
                }));

                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (imageList.size() == 1) {
                            return 6;
                        } else if (imageList.size() == 2) {
                            return 3;
                        } else {
                            return 2;
                        }
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new ItemDecoration(context, 0, 6.0F, 6.0F));
                }
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            DebugLog.logError("onDrawOfficial",e.toString());
        }
    }

    /**
     * Binds msg text, an optional purple breakMsg link whose destination depends on breakType, and
     * an icon in place of one currency placeholder.
     */
    public static void onDrawYAYATeam(Context context, View view, String content){
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextView contentTv = view.findViewById(R.id.chat_team_content);

        try{
            TeamMsgBean bean = JSON.parseObject(content, TeamMsgBean.class);
            String normalContent = bean.getMsg();
            String breakContent = bean.getBreakMsg();

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(normalContent);
            // Without breakMsg no link or color span is added, but the currency placeholder step
            // below still runs.
            if (!TextUtils.isEmpty(breakContent)) {
                ssb.append(breakContent);
                //设置下划线文字,设置点击
                ssb.setSpan(new UnderlineSpan(), normalContent.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置文字的单击事件
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // breakType 6 opens shopping, 5 the equipage center, 4 the current user's
                        // medals, 2 or 3 the noble page at nobleLevel, and 1 a live user's guard
                        // page; other values do nothing.
                        switch (bean.getBreakType()){
                            case 6:
                                RouteNavigator.openShoppingPre();
                                break;

                            case 5:
                                RouteNavigator.openEquipageCenter();
                                break;

                            case 4:
                                RouteNavigator.openUserMedal(CommonAppConfig.getInstance().getUserId());
                                break;

                            case 2:
                            case 3:
                                RouteNavigator.openOpenNoble(context, String.valueOf(bean.getNobleLevel()), "");
                                break;

                            case 1:
                                // A liveUid that is empty or "0" makes the tap do nothing.
                                if (!TextUtils.isEmpty(bean.getLiveUid()) && !bean.getLiveUid().equals("0")) {
                                    RouteNavigator.openUserHomeShowGuard(bean.getLiveUid(), true);
                                }
                                break;
                                
                            default:
                                break;
                        }
                    }
                }, normalContent.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置文字的前景色
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#7747FF")), normalContent.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // replace the last currency placeholder with its icon
            if (ssb.toString().contains("(coin)")) {
                // Only one currency is handled, checked in the order coin, diamond, ruby, and only
                // its last occurrence gets the icon; e.g. "5(coin) and 3(coin)" shows the icon at
                // the second placeholder and leaves the first as text. The search covers the
                // appended breakMsg too.
                int indexOf = ssb.toString().lastIndexOf("(coin)");
                Drawable headImg = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_coin_new);
                // The icon is given 21dp square bounds, converted to pixels, before the span uses
                // it for measuring and drawing.
                headImg.setBounds(0, 0, DensityUtils.dp2px(21), DensityUtils.dp2px(21));
                // The span end adds the placeholder's own length: 6 for "(coin)", 9 for
                // "(diamond)", 6 for "(ruby)"; the placeholder characters stay in the text while
                // the image span draws in their place.
                ssb.setSpan(new CenteredImageSpan(headImg), indexOf, indexOf + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (ssb.toString().contains("(diamond)")) {
                int indexOf = ssb.toString().lastIndexOf("(diamond)");
                Drawable headImg = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_diamonds);
                headImg.setBounds(0, 0, DensityUtils.dp2px(21), DensityUtils.dp2px(21));
                ssb.setSpan(new CenteredImageSpan(headImg), indexOf, indexOf + 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (ssb.toString().contains("(ruby)")) {
                int indexOf = ssb.toString().lastIndexOf("(ruby)");
                Drawable headImg = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_balance_silver);
                headImg.setBounds(0, 0, DensityUtils.dp2px(21), DensityUtils.dp2px(21));
                ssb.setSpan(new CenteredImageSpan(headImg), indexOf, indexOf + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            contentTv.setText(ssb);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }catch (Exception e){
            DebugLog.logError("onDrawYAYATeam",e.toString());
        }
    }

    /**
     * Binds the secretary text into chat_team_content, with a tail link when h5Url is set or type
     * is 2, and a separate link on the platform-norms phrase.
     */
    public static void onDrawYAYASecretary(Context context, View view, String content){
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextView contentTv = view.findViewById(R.id.chat_team_content);
        try{
            SecretaryMsgBean bean = JSON.parseObject(content, SecretaryMsgBean.class);
            String normalContent = bean.getContent();
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(normalContent);

            if (!TextUtils.isEmpty(bean.getH5Url()) || bean.getType() == 2) {
                spannableString.append(StringResources.getString(R.string.click_to_view));
                // show underline
                spannableString.setSpan(new UnderlineSpan(), normalContent.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // set click span
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Type 2 wins: the link opens the grade page for the current user even
                        // when h5Url is also set; otherwise it opens h5Url in the web view.
                        if (bean.getType() == 2) {
                            RouteNavigator.openGrade(CommonAppConfig.getInstance().getUser());
                        } else if (!TextUtils.isEmpty(bean.getH5Url())) {
                            WebViewActivity.startWebView(context, bean.getH5Url());
                        }
                    }
                }, normalContent.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // set color
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0FA2CF")), normalContent.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            String clickText = StringResources.getString(R.string.yaya_platform_norms);
            // The phrase is searched in the body only, so its last occurrence lies before
            // normalContent.length() and its span cannot overlap the tail link; e.g. a phrase
            // found at index 8 with length 6 is linked over 8 to 14.
            if (normalContent.contains(clickText)) {
                int indexOf = bean.getContent().lastIndexOf(clickText);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // This link opens the fixed norms URL, independent of the bean's fields.
                        WebViewActivity.startWebView(context, AppConstants.normsUrl);
                    }
                }, indexOf, (indexOf + clickText.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // set color
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0FA2CF")), indexOf, (indexOf + clickText.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            contentTv.setText(spannableString);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }catch (Exception e){
            DebugLog.logError("onDrawYAYASecretary",e.toString());
        }
    }
}
