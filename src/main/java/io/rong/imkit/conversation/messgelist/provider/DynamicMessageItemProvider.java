/*
 * Renders a shared dynamic post as a centred card, choosing a sub-layout from the post's active
 * type: text, picture, video or voice. On each bind, the message content is parsed as JSON into
 * ActiveBean, the matching layout is inflated and filled, and a formatted timestamp is added; the
 * result then replaces whatever the frame held. Voice items share one player, one frame animation
 * and the isPlay/playingVoiceTv pair across every item this provider binds, so starting one item
 * first stops another. Tapping the card opens the poster's home page; long presses are consumed
 * and do nothing.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.anim.AnimatorFactory;
import com.jalnorex.common.anim.FrameAnimator;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.ResourceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.VoiceUtils;

import io.rong.imkit.R;
import io.rong.imkit.message.DynamicMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 动态
 */
public class DynamicMessageItemProvider extends BaseMessageItemProvider<DynamicMessage> {

    /**
     * These fields belong to the provider, not to one item, so every voice item bound here
     * shares one player, one animation and one play flag.
     */
    private FrameAnimator animation;
    /**
     * Created lazily on the first voice tap, using that item's context, and reused for every later
     * playback in any item.
     */
    private VoiceUtils voiceUtils;
    /**
     * Set true only in the player's onPlay callback, not when playUrl is called, and set back to
     * false by playEnd or a stop tap.
     */
    private boolean isPlay;
    /**
     * Duration label of the item now playing. It is compared by reference to tell a tap on the
     * playing item from a tap on another one.
     */
    private TextView playingVoiceTv;

    public DynamicMessageItemProvider() {
        super();
        // Together these three flags make dynamic items render with no avatar and no chat bubble,
        // centred in the list.
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof DynamicMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_dynamic, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, DynamicMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Any parse error, or a bad time value, is logged in the catch below and the frame is left
        // empty.
        FrameLayout dynamicFl = holder.getView(R.id.chat_dynamic_fl);
        dynamicFl.removeAllViews();
        View childView = null;
        try {
            ActiveBean bean = JSON.parseObject(messageContent.getContent(), ActiveBean.class);
            // An active type outside 0 to 3 matches no case, so childView stays null and the frame
            // stays empty, with nothing logged.
            switch (bean.getActiveType()) {
                case 0:
                    childView = holder.getInflater().inflate(R.layout.item_chat_dynamic_text, null, false);
                    final TextView titleTv = childView.findViewById(R.id.chat_dynamic_title);
                    titleTv.setText(bean.getText());
                    break;
                case 1:
                    childView = holder.getInflater().inflate(R.layout.item_chat_dynamic_picture, null, false);
                    final TextView titlePicTv = childView.findViewById(R.id.chat_dynamic_title);
                    // Missing or empty post text falls back to a localised picture label; the
                    // video and voice cases do the same with their own labels.
                    if (TextUtils.isEmpty(bean.getText())) {
                        titlePicTv.setText(StringResources.getString(R.string.chat_dynamic_picture));
                    } else {
                        titlePicTv.setText(bean.getText());
                    }
                    final TextView pictureNumTv = childView.findViewById(R.id.chat_dynamic_picture_num);
                    final RoundedImageView pictureIv = childView.findViewById(R.id.chat_dynamic_picture_iv);
                    final List<String> pictureList = bean.getImageList();
                    // With no images, the count and thumbnail stay as the layout defines them.
                    // Otherwise the count shows the list size (three images show 3), and only the
                    // first image is loaded.
                    if (pictureList != null && pictureList.size() > 0) {
                        pictureNumTv.setText(String.valueOf(pictureList.size()));
                        ImageLoader.loadUrl(holder.getContext(), pictureList.get(0), pictureIv);
                    }
                    break;
                case 2:
                    childView = holder.getInflater().inflate(R.layout.item_chat_dynamic_video, null, false);
                    final TextView titleVideoTv = childView.findViewById(R.id.chat_dynamic_title);
                    if (TextUtils.isEmpty(bean.getText())) {
                        titleVideoTv.setText(StringResources.getString(R.string.chat_dynamic_video));
                    } else {
                        titleVideoTv.setText(bean.getText());
                    }
                    final RoundedImageView videoIv = childView.findViewById(R.id.chat_dynamic_video_iv);
                    // The video case shows just a cover image from getVideoImage; no player is
                    // attached to it.
                    ImageLoader.loadUrl(holder.getContext(), bean.getVideoImage(), videoIv);
                    break;
                case 3:
                    childView = holder.getInflater().inflate(R.layout.item_chat_dynamic_voice, null, false);
                    final TextView titleVoiceTv = childView.findViewById(R.id.chat_dynamic_title);
                    if (TextUtils.isEmpty(bean.getText())) {
                        titleVoiceTv.setText(StringResources.getString(R.string.chat_dynamic_voice));
                    } else {
                        titleVoiceTv.setText(bean.getText());
                    }
                    final TextView voiceTv = childView.findViewById(R.id.chat_dynamic_voice_tv);
                    // The duration is shown with a trailing apostrophe, so 12 becomes 12'.
                    voiceTv.setText(bean.getVoiceDuration() + "'");
                    final ImageView voiceIv = childView.findViewById(R.id.chat_dynamic_voice_iv);
                    final View voiceBgView = childView.findViewById(R.id.chat_dynamic_voice_bg);
                    // The listener captures this bind's bean and views, but the player state it
                    // changes lives on the provider, which is why one tap can affect another item.
                    voiceBgView.setOnClickListener(v -> {
                        if (voiceUtils == null) {
                            voiceUtils = new VoiceUtils(holder.getContext());
                        }
                        // Taps on an item without a voice URL are ignored, even though the player
                        // was created just above.
                        if (bean.getVoiceUrl() == null)
                            return;
                        // The tap toggles playback. When this item is already playing, the tap stops
                        // the player and the animation instead of starting again.
                        if (isPlay && playingVoiceTv != voiceTv) {
                            // A tap on a different item while one is playing resets the old item's
                            // icon and stops the shared player and animation. Execution then falls
                            // through to start this item.
                            if (playingVoiceTv != null)
                                playingVoiceTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder.getContext(), R.mipmap.icon_record_play), null, null, null);
                            voiceUtils.stop();
                            if (animation != null)
                                animation.stop();
                            isPlay = false;
                        }
                        // This branch is reached with isPlay false, either fresh or after the
                        // reset above; the icon, flag and animation change only once the player
                        // reports onPlay.
                        if (!isPlay) {
                            voiceUtils.playUrl(bean.getVoiceUrl(), new VoiceUtils.PlayCallback() {
                                @Override
                                public void onPlay() {
                                    // The stop icon marks this item as the one playing, and
                                    // playingVoiceTv now points at it.
                                    voiceTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder.getContext(), R.mipmap.icon_record_stop), null, null, null);
                                    isPlay = true;
                                    playingVoiceTv = voiceTv;
                                    // The frame animator is built on every play, so it drives the
                                    // image view of the item being played.
                                    if (animation != null)
                                        animation.stop();
                                    AnimatorFactory animatorFactory = AnimatorFactory.getInstance();
                                    // The animation frames come from the user_voice_play resource
                                    // array, applied to this item's image view.
                                    animation = animatorFactory.create(voiceIv, ResourceUtils.getResourceIds(holder.getContext(), R.array.user_voice_play), 200);
                                    animation.start();
                                }

                                @Override
                                public void playEnd() {
                                    // On natural end, the play icon is restored on this item and
                                    // the shared state is cleared, so the next tap anywhere starts
                                    // fresh.
                                    voiceTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder.getContext(), R.mipmap.icon_record_play), null, null, null);
                                    if (voiceUtils != null)
                                        voiceUtils.stop();
                                    if (animation != null)
                                        animation.stop();
                                    isPlay = false;
                                }
                            });
                        } else {
                            voiceTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder.getContext(), R.mipmap.icon_record_play), null, null, null);
                            if (voiceUtils != null)
                                voiceUtils.stop();
                            if (animation != null)
                                animation.stop();
                            isPlay = false;
                        }
                    });
                    break;
            }
            if (childView != null) {
                final TextView timeTv = childView.findViewById(R.id.chat_dynamic_time);
                // addtime is a string of seconds, multiplied by 1000 for Date's milliseconds, so
                // "1700000000" becomes 1700000000000. A non-numeric value throws and is logged,
                // and the child view is never added.
                long addtime = Long.parseLong(bean.getAddtime()) * 1000;
                // The pattern omits the year and seconds, and the text is produced in the device's
                // default locale and time zone.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                timeTv.setText(format.format(new Date(addtime)));
                // recycled holders still carry the previous message's view
                dynamicFl.removeAllViews();
                dynamicFl.addView(childView);
            }
        } catch (Exception e) {
            DebugLog.logError("DynamicMessageItemProvider", e.toString());
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, DynamicMessage dynamicMessage) {
        // The summary is a fixed bracketed label and never parses the content, so bad JSON cannot
        // affect it.
        return new SpannableString("[" + StringResources.getString(R.string.active_dynamic) + "]");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, DynamicMessage dynamicMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        try {
            // Parse failures are swallowed silently, and the tap is still reported as handled.
            ActiveBean bean = JSON.parseObject(dynamicMessage.getContent(), ActiveBean.class);
            // Opens the poster's home detail page, using the uid taken from the content.
            RouteNavigator.openUserHomeDetails(bean.getUid(), true, false, "");
        } catch (Exception ignored) {
        }
        return true;
    }

    @Override
    protected boolean onItemLongClick(ViewHolder holder, DynamicMessage dynamicMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Reports long presses as handled without acting on them.
        return true;
    }
}
