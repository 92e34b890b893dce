/*
 * Shows the screen shown before a voice room goes live: the user's avatar, a title field and a
 * carousel of five cover images that centers one item at a time. Centering or selecting a cover
 * sets selectedIndex and loads that cover as the full background. The start button sends
 * createRoom with the trimmed title and the voice type mapped from the selected cover. On success,
 * the hosting LiveAnchorActivity takes over with the first returned value; code 1002 shows a
 * dialog that leads to live authentication. onDestroy cancels the pending createRoom and
 * getLiveBefore requests by tag.
 */
package com.jalnorex.live.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.carousellayoutmanager.CarouselLayoutManager;
import com.jalnorex.common.views.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.jalnorex.common.views.carousellayoutmanager.CenterScrollListener;
import com.jalnorex.common.views.carousellayoutmanager.DefaultChildSelectionListener;
import com.jalnorex.common.views.carousellayoutmanager.ItemTransformation;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.api.LiveHttpApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveReadyVoiceView extends LiveBaseView implements View.OnClickListener {

    private ImageView backgroundImage;
    private ImageView closeButton;
    private RoundedImageView headImage;
    private TextView startButton;
    private EditText titleEdit;
    private TextView bottomText;
    /**
     * The carousel of covers; its layout manager, adapter, snapping and selection callbacks are
     * all set in initCarousel.
     */
    private RecyclerViewIntercept coverList;
    /**
     * Cover drawable IDs in carousel order. The same index serves the adapter, the background
     * image and the voice-type lookup.
     */
    private List<Integer> coverResIds;
    /**
     * Starts at 3, the ic_voice_type_friend cover, until the carousel reports a centered or
     * selected item.
     */
    private int selectedIndex = 3;

    public LiveReadyVoiceView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_ready_voice;
    }

    @Override
    public void initViews() {
        backgroundImage = (ImageView) findView(R.id.iv_all_bg);
        closeButton = (ImageView) findView(R.id.btn_close);
        RelativeLayout linearLayout = (RelativeLayout) findView(R.id.linearlayout);
        headImage = (RoundedImageView) findView(R.id.iv_head);
        titleEdit = (EditText) findView(R.id.edit_title);
        TextView channelText = (TextView) findView(R.id.channel_text);
        startButton = (TextView) findView(R.id.btn_start_live);
        bottomText = (TextView) findView(R.id.tv_bottom);
        coverList = (RecyclerViewIntercept) findView(R.id.rv_cover);
        // Must run before any click, because createRoom reads coverResIds.
        initCarousel();
        closeButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        bottomText.setOnClickListener(this);
        ImageLoader.loadAvatar(context, CommonAppConfig.getInstance().getUser().getAvatar(), headImage);
        if (CommonAppConfig.getInstance().getUser() == null) {
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored once the view has left its parent, so nothing navigates or sends a
        // request from a torn-down screen.
        if (contentView.getParent() == null) {
            return;
        }
        int viewId = v.getId();
        // A tap on rl_holder only dismisses the keyboard.
        if (viewId == R.id.rl_holder) {
            hideKeyboard();
        } else if (viewId == R.id.btn_close) {
            ((LiveAnchorActivity) context).onBackPressed();
        } else if (viewId == R.id.btn_start_live) {
            startLive();
        } else if (viewId == R.id.tv_bottom) {
            // beforeLiveBean is inherited from LiveBaseView. The agreement page opens only when
            // that bean holds an agreement URL; otherwise the tap does nothing.
            if (beforeLiveBean != null
                    && beforeLiveBean.getLiveGgreementUrl() != null) {
                WebViewActivity.startWebView(context, beforeLiveBean.getLiveGgreementUrl());
            }
        }
    }

    private void startLive() {
        createRoom();
    }

    /**
     * Creates the room with the entered title and the voice type of the selected cover.
     */
    private void createRoom() {
        // The trimmed title is sent as it is, even when empty.
        String title = titleEdit.getText().toString().trim();
        // The button stays disabled until a response arrives, which blocks duplicate requests.
        // Both onSuccess and onError re-enable it.
        startButton.setEnabled(false);
        // The voice type comes from the cover at selectedIndex and is sent as a string. For
        // example, index 3 maps ic_voice_type_friend through getVoiceTypeFromIcon. The literal 2
        // here is also what the activity's createRoom receives on success.
        LiveHttpApi.createRoom(title, 0, 2, "", 0,
                null, false,
                CommonAppConfig.getInstance().getVoiceTypeFromIcon(coverResIds.get(selectedIndex)) + "", "",
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Success requires code 0 and at least one info entry. info[0] goes to the
                        // activity together with the cover resource and the title.
                        if (code == 0 && info != null && info.length > 0) {
                            DebugLog.logError("开播", "createRoom------->" + info[0]);
                            ((LiveAnchorActivity) context).createRoom(info[0], 2, coverResIds.get(selectedIndex), title);
                        } else {
                            // The server message is shown as a toast for every failure, including
                            // code 1002.
                            ToastUtils.showToast(msg);
                            // For 1002, confirming opens live authentication and cancelling backs
                            // out of the anchor activity.
                            if (code == 1002) {
                                DialogUtils.showConfigDialog(context,
                                        StringResources.getString(R.string.open_verification_tip),
                                        StringResources.getString(R.string.cancel), StringResources.getString(R.string.sure),
                                        false, new DialogUtils.CancelListener() {
                                            @Override
                                            public void onConfirm(Dialog dialog, String content) {
                                                RouteNavigator.openLiveAuth();
                                            }

                                            @Override
                                            public void onCancel() {
                                                ((LiveAnchorActivity) context).onBackPressed();
                                            }
                                        });
                            }
                        }
                        // Runs on every success path, including right after handing over to the
                        // activity.
                        startButton.setEnabled(true);
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        startButton.setEnabled(true);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Both requests are cancelled by tag, so the tags must match the ones LiveHttpApi uses for
        // those calls.
        LiveHttpApi.cancel("createRoom");
        LiveHttpApi.cancel("getLiveBefore");
    }


    private void initCarousel() {
        // Five covers. Their order matters, because selectedIndex and the voice-type mapping both
        // index into this list.
        coverResIds = new ArrayList<>(Arrays.asList(R.mipmap.ic_voice_type_other,R.mipmap.ic_voice_type_sing,R.mipmap.ic_voice_type_chat,R.mipmap.ic_voice_type_friend,R.mipmap.ic_voice_type_emotion));
        CoverAdapter adapter = new CoverAdapter();
        final CarouselLayoutManager carouselLayoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
        carouselLayoutManager.setMaxVisibleItems(1);
        // Side items are transformed by the zoom listener with factor 0.2f. The override returns
        // the parent's transformation unchanged.
        carouselLayoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener(0.2f) {
            @NonNull
            @Override
            public ItemTransformation transformChild(@NonNull View child, float childEnd, int itemCount, int maxTranslatedOffset) {
                return super.transformChild(child, childEnd, itemCount, maxTranslatedOffset);
            }
        });
        coverList.setLayoutManager(carouselLayoutManager);
        coverList.setHasFixedSize(true);
        coverList.setAdapter(adapter);
        coverList.addOnScrollListener(new CenterScrollListener());
        // PagerSnapHelper settles each fling on a single item, so scrolling always ends with one
        // cover centered.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(coverList);
        // Two callbacks keep selectedIndex and the background in step: onCoverCentered through the
        // center-item listener, and selectCover through the layout manager's item-selection
        // listener.
        DefaultChildSelectionListener.initCenterItemListener(
                this::onCoverCentered, coverList, carouselLayoutManager
        );
        carouselLayoutManager.addOnItemSelectionListener(index -> {
            selectCover(index);
        });
    }

    private void onCoverCentered(final RecyclerView recyclerView, final CarouselLayoutManager carouselLayoutManager, View centeredView) {
        // The centered child's layout position is used directly as the index into coverResIds.
        final int position = recyclerView.getChildLayoutPosition(centeredView);
        selectedIndex = position;
        // The chosen cover fills the background, with ic_voice_type_chat as both the placeholder
        // and the error image.
        Glide.with(context).asDrawable().placeholder(R.mipmap.ic_voice_type_chat).load(coverResIds.get(selectedIndex)).error(R.mipmap.ic_voice_type_chat)
                .into(backgroundImage);
    }

    class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.CoverViewHolder> {

        class CoverViewHolder extends RecyclerView.ViewHolder {
            private RoundedImageView coverImage;
            CoverViewHolder(View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.iv_bg);
            }

        }

        @Override
        public void onBindViewHolder(CoverViewHolder holder, int position) {
            // Each item shows the cover drawable at its position through ImageLoader.
            ImageLoader.loadResourceCopy(context, coverResIds.get(position), holder.coverImage);
        }

        @NonNull
        @Override
        public CoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.voice_cover_item, parent, false);
            return new CoverViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return coverResIds.size();
        }

        @Override
        public long getItemId(int position) {
            // Item IDs are simply positions, which stay stable because the cover list is fixed
            // after initCarousel.
            return position;
        }
    }

    private void selectCover(int pos) {
        // -1 means no item is selected. In that case the previous index and background are kept,
        // so createRoom still has a valid cover.
        if (-1 != pos) {
            selectedIndex = pos;
            Glide.with(context).asDrawable().placeholder(R.mipmap.ic_voice_type_chat).load(coverResIds.get(pos)).error(R.mipmap.ic_voice_type_chat)
                    .into(backgroundImage);
        }
    }
}
