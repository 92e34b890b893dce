/*
 * Shows and edits the signed-in user's profile: a three-column photo grid whose first cell is the
 * avatar, plus nickname, gender, birthday, signature, a completion percentage and a certification
 * link. afterInit builds the views and the MediaPicker, and then loadUserInfo fetches the profile,
 * after which bindUserInfo fills the views and initBackgroundGrid rebuilds the grid. Photo changes
 * go from the picker to uploadAvatarFile, then submitUserInfo and postUserInfo, and the server
 * reply rewrites the adapter's paths and userDetails. Which field a new upload replaces is decided
 * by the shared selectedImagePath, so the dialog that set it must run before the upload. Each
 * successful edit posts UserInfoChangedEvent, and a RefreshUserInfoEvent triggers a full reload.
 */
package com.jalnorex.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.UserDetailsBean;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.event.RefreshUserInfoEvent;
import com.jalnorex.common.event.UserInfoChangedEvent;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.interfaces.ImageResultCallback;
import com.jalnorex.common.callback2.ResultCallback;
import com.jalnorex.common.upload.UploadBean;
import com.jalnorex.common.upload.Uploader;
import com.jalnorex.common.upload.UploadCallback;
import com.jalnorex.common.upload.WangSuUploader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.MediaPicker;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.AvatarImageAdapter;
import com.jalnorex.main.bean.UserBackgrandBean;
import com.jalnorex.main.dialog.AvatarImagePreviewDialog;
import com.jalnorex.main.dialog.UserAddInformationDialogFragment;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.interfaces.OnRecyclerItemClickListener;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑资料
 */
@Route(path = "/main/activity/UserInformationEditorActivity")
public class UserInformationEditorActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Rebuilt on every initBackgroundGrid call. It holds the ordered path list whose index 0 is
     * sent as the avatar and whose remaining entries are sent as the ';'-joined background.
     */
    private AvatarImageAdapter avatarAdapter;
    private RecyclerView recyclerView;
    private TextView nicknameView;
    private TextView genderView;
    private TextView birthdayView;
    private TextView signView;
    private TextView completeView;
    private TextView identityView;
    private ProgressBar progressBar;
    /**
     * Tells uploadAvatarFile what a new upload replaces. An empty value appends a new image, a
     * value equal to userDetails' avatar replaces the avatar, and any other value replaces that
     * grid image. It is also the image removed after a successful delete.
     */
    private String selectedImagePath;

    private MediaPicker imagePicker;
    private ItemTouchHelper itemTouchHelper;//  用于拖拽的 Helper
    /**
     * Kept so the old listener can be removed before a new one is added when the grid is rebuilt.
     */
    private RecyclerView.OnItemTouchListener itemClickListener;
    /**
     * Replaced by each loadUserInfo reply and updated in place by the individual edits, so the
     * grid and text views read from it.
     */
    private UserDetailsBean userDetails;
    private String userId;
    /**
     * Non-null only while a preview is open. The dismiss listener resets it, so at most one
     * preview is created at a time.
     */
    private AvatarImagePreviewDialog previewDialog; // 预览对话框 Fragment
    /**
     * Created once and reused by drag saves and uploads. postUserInfo's callbacks and the upload
     * failure paths are where it gets dismissed.
     */
    private Dialog loadingDialog; // 加载对话框
    private Uploader uploader;// 上传工具类

    /**
     * Starts the add-photo flow. Clearing selectedImagePath first makes the finished upload append
     * a new background image instead of replacing one.
     */
    private void showPhotoPicker(){
        DialogUtils.showStringArrayDialog(activityContext, new Integer[]{R.string.take_photo, R.string.from_album}, (item, text) -> {
            selectedImagePath = "";
            if (text == R.string.take_photo) {
                if (imagePicker != null) {
                    imagePicker.takePhoto();
                }
            } else {
                if (imagePicker != null) {
                    imagePicker.chooseFromGallery();
                }
            }
        });
    }

    /**
     * 绘制九宫格并初始化 Helper
     */
    private void initBackgroundGrid() {
        // The grid is built from userDetails, so nothing is drawn until a profile has loaded.
        if (userDetails == null) return;

        // Copies the server list so that inserting the avatar at index 0 does not change
        // userDetails' own background list.
        List<String> userBackgrand = userDetails.getBackground() == null ? null : new ArrayList<>(userDetails.getBackground());
        if (userBackgrand == null) {
            userBackgrand = new ArrayList<>();
            userBackgrand.add(userDetails.getAvatar());
        } else {
            userBackgrand.add(0, userDetails.getAvatar());
            // Drops empty or null entries. The index steps back after each removal so that the
            // element which shifted into slot i is checked too. This filter only runs when a
            // background list exists; the avatar-only list is used as is.
            for (int i = 0; i < userBackgrand.size(); i++) {
                if (TextUtils.isEmpty(userBackgrand.get(i))) {
                    userBackgrand.remove(userBackgrand.get(i));
                    i--;
                }
            }
        }
        // Every reload sets a new layout manager, but the decoration is added only when none
        // exists, so repeated loads do not stack the 6-pixel spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(activityContext, 3, GridLayoutManager.VERTICAL, false));
        ItemDecoration decoration = new ItemDecoration(activityContext, 0, 6, 6);
        decoration.setIncludeEdge(true);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }

        // 3. 设置适配器
        avatarAdapter = new AvatarImageAdapter(activityContext);
        // onAddClick starts a fresh add-photo flow. onItemClick opens a preview over the adapter's
        // valid images, starting at the tapped position.
        avatarAdapter.setListener(new AvatarImageAdapter.AvatarActionListener() {

            @Override
            public void onAddClick() {
                selectedImagePath = "";
                showPhotoPicker();
            }

            @Override
            public void onItemClick(int postion) {
                if (avatarAdapter == null) return;
                List<UserBackgrandBean> images = avatarAdapter.getValidImages();
                if (images == null || images.size() == 0) return;

                // The images list is captured when the dialog is created. Its selection callback
                // passes the chosen image's server path to showImageOptions, which sets
                // selectedImagePath for a later replace or delete.
                if (previewDialog == null) {
                    previewDialog = new AvatarImagePreviewDialog();
                    previewDialog.setImageInfo(images.size(), postion, new AvatarImagePreviewDialog.PreviewListener() {
                        @Override
                        public void onItemSelected(int position) {
                            showImageOptions(images.get(position).getNetPath());
                        }

                        @Override
                        public void loadImage(ImageView imageView, int position) {
                            // An image with no server path is shown from its local file; otherwise
                            // the URL gets width and p query parameters.
                            if (TextUtils.isEmpty(images.get(position).getNetPath())) {
                                ImageLoader.loadFile(activityContext, images.get(position).getImageFile(), imageView);
                            } else {
                                String url = images.get(position).getNetPath();
                                int width = DensityUtils.getScreenWidth(activityContext);
                                // Chooses the separator for the query parameters. For a screen
                                // width of 1080: "a.jpg" becomes "a.jpg?w=1080&p=2", "a.jpg?x=1"
                                // becomes "a.jpg?x=1&w=1080&p=2", and "a.jpg?x=1&" also becomes
                                // "a.jpg?x=1&w=1080&p=2".
                                if (url.contains("?")) {
                                    if (url.endsWith("&")) {
                                        url += "w=" + width + "&p=2";
                                    } else {
                                        url += "&w=" + width + "&p=2";
                                    }
                                } else {
                                    url += "?w=" + width + "&p=2";
                                }
                                ImageLoader.loadUrl(activityContext, url, imageView);
                            }
                        }
                    });
                    previewDialog.setDismissListener(new AbsDialogFragment.DismissListener() {
                        @Override
                        public void onDismiss() {
                            previewDialog = null;
                        }
                    });
                    previewDialog.show(getSupportFragmentManager(), "ImagePreviewDialog");
                }
            }
        });
        recyclerView.setAdapter(avatarAdapter);
        // Fills the adapter after it is attached, with the avatar first followed by the filtered
        // background entries.
        avatarAdapter.fillNetPaths(userBackgrand);

        // 4. 设置拖拽逻辑
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        // Any previous helper was detached just above, so a reload leaves only one helper driving
        // drags on the RecyclerView.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // 根据布局类型自动切换拖拽方向
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // In the grid an item can move in all four directions; swipe flags are 0, so
                    // onSwiped is never used.
                    int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                } else {
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // 1. 获取两个位置
                int fromPos = viewHolder.getAdapterPosition();
                // Reads the adapter's path list and edits it in place below, so the swap changes
                // what later saves read from avatarAdapter.getNetPaths().
                int toPos = target.getAdapterPosition();
                List<String> filepath = avatarAdapter.getNetPaths();
                // The on-screen move is skipped when the target is the adapter's last position,
                // which is the same position excluded from long-press drag below.
                if(toPos < (avatarAdapter.getItemCount() - 1)){
                    // 2. 通知 Adapter 交换数据
                    avatarAdapter.notifyItemMoved(fromPos, toPos);
                }
                DebugLog.logError("UserInformationEditorActivity","拖动:"+fromPos+"-->"+toPos);
                // 3. 拖动时关闭预览
                if (previewDialog != null && (previewDialog.isVisible())) {
                    previewDialog.dismiss();
                }
                // Each move shows the shared loading dialog; postUserInfo's success or error
                // callback dismisses it again.
                if(loadingDialog == null){
                    loadingDialog = DialogUtils.showLoadingDialogWithText(activityContext, getString(R.string.upload) + "...");
                }
                loadingDialog.show();
                // With no paths there is nothing to save, so the move is accepted without a
                // request and the loading dialog stays up.
                if (filepath == null || filepath.isEmpty()) return true;
                // Swaps the two entries rather than shifting the list. For paths [A, B, C] and a
                // move from 0 to 1, the list becomes [B, A, C].
                if(filepath.size() > fromPos && filepath.size() > toPos) {
                    String temp = filepath.get(fromPos);
                    filepath.set(fromPos, filepath.get(toPos));
                    filepath.set(toPos, temp);
                }
                // Index 0 is always sent as the avatar. Continuing the example, [B, A, C] gives
                // {"avatar":"B","background":"A;C"}, while a single path A gives {"avatar":"A"}
                // with no background key.
                String avatar = filepath.get(0);
                String fieldsJson = "";
                if(filepath.size() == 1){
                    fieldsJson = "{\"avatar\":\"" + avatar + "\"}";
                }else{
                    StringBuilder files = new StringBuilder();
                    for(int i = 1;i < filepath.size(); i++){
                        files.append(filepath.get(i)).append(";");
                    }
                    if(files.length() > 0){
                        files.deleteCharAt(files.length() - 1);
                    }
                    fieldsJson = "{\"avatar\":\"" + avatar + "\",\"background\":\"" + files.toString() + "\"}";
                }
                // ItemTouchHelper calls onMove each time the dragged item crosses another slot, so
                // one drag can send several updates. onFail runs on a request error or a rejected
                // update and moves the item back on screen.
                postUserInfo(fieldsJson, "", false, new UpdateCallback(){
                    @Override
                    public void onSuccess(){

                    }
                    @Override
                    public void onFail() {
                        // Reverses only the on-screen move; the swapped path list is left as it
                        // is.
                        avatarAdapter.notifyItemMoved(toPos, fromPos);
                    }
                });
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {}

            // Drag never starts from a plain long press on the helper; onItemLongClick below
            // starts it by hand.
            @Override
            public boolean isLongPressDragEnabled() { return false; } // 禁用默认长按拖动
        });

        // 配置 Item 点击/长按监听
        if (itemClickListener != null) recyclerView.removeOnItemTouchListener(itemClickListener);
        // Short taps are ignored here because the adapter's own listener handles them.
        itemClickListener = new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {}

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last adapter position cannot be dragged, so only earlier cells start a drag.
                if (vh.getLayoutPosition() < (avatarAdapter.getItemCount() - 1)) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        };
        recyclerView.addOnItemTouchListener(itemClickListener);

        // Attaching last means the helper works on the adapter and touch listener that were just
        // installed.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Builds the action list for one image. Delete appears only when there is more than one valid
     * image, and "set as profile picture" appears only for non-avatar images. Example: the avatar
     * with two images gives delete, take photo and from album.
     */
    private void showImageOptions(String imagePath) {
        selectedImagePath = imagePath;
        Log.e("fields:---", "changePath init : " + selectedImagePath);
        ArrayList<Integer> optionsList = new ArrayList<>();
        List<UserBackgrandBean> images = avatarAdapter.getValidImages();
        int size = images != null ? images.size() : 0;
        if (imagePath.equals(userDetails.getAvatar())) {
            if (size > 1) optionsList.add(R.string.delete);
            optionsList.add(R.string.take_photo);
            optionsList.add(R.string.from_album);
        } else {
            if (size > 1) optionsList.add(R.string.delete);
            optionsList.add(R.string.set_profile_picture);
            optionsList.add(R.string.take_photo);
            optionsList.add(R.string.from_album);
        }

        // The dialog passes back the chosen resource id, so the branches below compare against the
        // same ids that were added to the list.
        Integer[] optionsArray = optionsList.toArray(new Integer[optionsList.size()]);
        DialogUtils.showStringArrayDialog(activityContext, optionsArray, (item, text) -> {
            if (text == R.string.take_photo) {
                imagePicker.takePhoto();
            } else if (text == R.string.delete) {
                if (avatarAdapter != null) {
                    if (imagePath.equals(userDetails.getAvatar())) {
                        try {
                            // Deleting the avatar promotes the first non-null background entry,
                            // because the server record must keep an avatar.
                            List<String> userBackgrand = userDetails.getBackground();
                            if (userBackgrand == null || userBackgrand.isEmpty()) {
                                ToastUtils.showToastFromRes(R.string.load_failure);
                                return;
                            }
                            // For avatar a and background [b1, b2], newAvatar is b1.
                            String newAvatar = null;
                            for (String url : userBackgrand) {
                                if (url != null) {
                                    newAvatar = url;
                                    break;
                                }
                            }
                            if (newAvatar == null) {
                                ToastUtils.showToastFromRes(R.string.load_failure);
                                return;
                            }
                            // The remaining entries, minus every copy equal to the new avatar,
                            // become the background. In the example this gives
                            // {"avatar":"b1","background":"b2"}.
                            StringBuilder urls = new StringBuilder();
                            for (String url : userBackgrand) {
                                if (url != null && !url.equals(newAvatar)) {
                                    urls.append(url).append(";");
                                }
                            }
                            if (urls.length() > 0) urls.deleteCharAt(urls.length() - 1);
                            String fieldsJson = "{\"avatar\":\"" + newAvatar + "\",\"background\":\"" + urls.toString() + "\"}";
                            submitUserInfo(fieldsJson, newAvatar, false);
                            DebugLog.logError("UserInformationEditorActivity","删除头像："+fieldsJson);
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("UserInformationEditorA:", e);
                        }
                    } else {
                        // Deleting a grid image resends the background without that path. isClear
                        // makes the reply remove the image locally instead of rebuilding the list.
                        String fieldsJson = "{\"background\":\"" + avatarAdapter.joinNetPathsExcluding(selectedImagePath) + "\"}";
                        submitUserInfo(fieldsJson, selectedImagePath, true);
                        DebugLog.logError("UserInformationEditorActivity","删除图片："+fieldsJson);
                    }
                }
            } else if (text == R.string.set_profile_picture) {
                // Promotes the selected image to avatar. The adapter builds the new background
                // string relative to that path.
                String fieldsJson = "{\"avatar\":\"" + selectedImagePath + "\",\"background\":\"" + avatarAdapter.buildPathString(selectedImagePath) + "\"}";
                submitUserInfo(fieldsJson, selectedImagePath, false);
                DebugLog.logError("UserInformationEditorActivity","重新设置头像后:"+fieldsJson);
            } else {
                imagePicker.chooseFromGallery();
            }
        });
    }

    /**
     * Opens the editor without a passed-in user. afterInit only finishes early when "normal" is
     * true and the "user" extra is missing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInformationEditorActivity.class);
        intent.putExtra("normal", false);
        context.startActivity(intent);
    }

    /**
     * Sets "normal" to true together with a "user" extra. The profile shown still comes from
     * loadUserInfo.
     */
    public static void startWithUser(Context context, UserDetailsBean userDetailsBean) {
        Intent intent = new Intent(context, UserInformationEditorActivity.class);
        intent.putExtra("user", userDetailsBean);
        intent.putExtra("normal", true);
        context.startActivity(intent);
    }

    /**
     * Convenience for saves that need no success or failure hook.
     */
    private void submitUserInfo(String fieldsJson, String path, boolean isClear) {
        postUserInfo(fieldsJson, path, isClear, null);
    }

    /**
     * Sends the field JSON and then folds the server's reply back into userDetails and the grid.
     * The optional callback tells drag moves whether to keep or undo the swap.
     */
    private void postUserInfo(String fieldsJson, String path, boolean isClear, UpdateCallback callback) {
        JSONObject jsonObject = JSON.parseObject(fieldsJson);
        // When the grid holds only one path and that path looks like a default image, a
        // background-only update is rewritten as an avatar update. For example
        // {"background":"x.jpg"} is sent as {"avatar":"x.jpg"}.
        if (avatarAdapter.getNetPaths() != null && avatarAdapter.getNetPaths().size() == 1 //有且仅有一张头像图片
            && (avatarAdapter.getNetPaths().get(0).contains("yaya.png")
            || avatarAdapter.getNetPaths().get(0).contains("default.png"))      //第一张为默认图片，应该为删除
            && !jsonObject.containsKey("avatar" ) //不包含头像字段
            && jsonObject.containsKey("background")) {
            jsonObject.put("avatar", jsonObject.getString("background"));
            jsonObject.remove("background");
        }
        // The result is handled only inside HttpCallback. This method returns before the server
        // answers.
        MainApi.updateFields(jsonObject.toJSONString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Closes any open preview once the server has replied, unless the activity is
                // going away.
                if (previewDialog != null && !isFinishing() && !isDestroyed()) {
                    previewDialog.dismiss();
                }
                // Local state changes only on code 0 with a non-null info[0]; other codes skip
                // straight to the dialog and callback handling below.
                if (code == 0 && info != null && info.length > 0) {
                    if (info[0] != null) {
                        try {
                            JSONObject obj = JSON.parseObject(info[0]);
                            if (avatarAdapter != null) {
                                // For a delete, the image removed is the one named by
                                // selectedImagePath when the reply arrives.
                                if (isClear) {
                                    avatarAdapter.removeImage(selectedImagePath);
                                } else {
                                    DebugLog.logError("UserInformationEditorActivity","更新后，服务器返回的数据:"+info[0]);
                                    // The server's background array replaces the grid. A missing
                                    // array gives an empty list, so the grid then shows just the
                                    // avatar, or nothing if no avatar is returned.
                                    List<String> userBackgrand = JSON.parseArray(obj.getString("background"), String.class);
                                    if (userBackgrand == null) {
                                        userBackgrand = new ArrayList<>();
                                    }
                                    if(userDetails != null) {
                                        userDetails.setBackground(userBackgrand);
                                    }
                                    String avatar = obj.getString("avatar");
                                    if (!TextUtils.isEmpty(avatar)) { // 如果修改了头像：把头像放到数组最前面
                                        userBackgrand.add(0, avatar);
                                        if(userDetails != null) {
                                            userDetails.setAvatar(avatar);
                                        }
                                    }
                                    // Rebuilds the adapter from the reply, with the avatar first
                                    // when one was returned.
                                    avatarAdapter.setNetPaths(userBackgrand);
                                    // data_point is the new completion value; a missing key gives
                                    // 0.
                                    int point = obj.getIntValue("data_point");
                                    showCompletePercent(point);
                                }
                            }
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("UserInformationEditorA:", e);
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoChangedEvent());
                        ToastUtils.showToast(msg);
                    }
                }
                // The loading dialog is closed and the callback is called for every server code.
                // callback.onSuccess runs for code 0, and callback.onFail when the server rejects
                // the update.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    // This runs after the local update, so the loading dialog stays up until the
                    // grid has been refreshed.
                    loadingDialog.dismiss();
                }
                if (callback != null) {
                    if (code == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onError() {
                // On a network failure no local state changes, and a drag callback undoes the
                // on-screen move.
                super.onError();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    //上传文件
    private void uploadAvatarFile(File file) {
        // Closes the preview first so the loading dialog is visible while the upload runs.
        if (previewDialog != null && (previewDialog.isVisible())) {
            previewDialog.dismiss();
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialogWithText(
                    activityContext,
                    getString(R.string.upload) + "..."
            );
        }
        loadingDialog.show();

        // The uploader is created lazily and kept so onDestroy can cancel an upload that is still
        // running.
        if (uploader == null) {
            uploader = new WangSuUploader(activityContext);
        }
        // One file is uploaded per call; the 0 passed to UploadBean is fixed for every upload.
        List<UploadBean> uploadBeanList = new ArrayList<>();
        uploadBeanList.add(new UploadBean(file, 0));
        uploader.upload(uploadBeanList, false, new UploadCallback() {
            @Override
            public void onUploadFinished(List<UploadBean> uploadBeanList, boolean isAllSuccess) {
                // An empty result list means nothing was uploaded, so the dialog is closed and no
                // profile update is sent.
                if (uploadBeanList == null || uploadBeanList.size() == 0) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showToastFromRes(R.string.video_pub_failed);
                } else {
                    // Only beans that succeeded and have a remote name are used; the names are
                    // joined with ';' and the trailing separator is trimmed.
                    StringBuilder filenames = new StringBuilder();
                    for (UploadBean bean : uploadBeanList) {
                        String msg = bean.toString();
                        Log.e("fields:---", "onFinish: " + msg);
                        if (bean.isSuccess() && !TextUtils.isEmpty(bean.getRemoteFileName())) {
                            filenames.append(bean.getRemoteFileName()).append(";");
                        }
                    }
                    String uploadProtraitUrl = filenames.toString();
                    if (uploadProtraitUrl.length() > 0) {
                        uploadProtraitUrl = uploadProtraitUrl.substring(0, uploadProtraitUrl.length() - 1);
                    }
                    // An upload where every file failed ends here without a request.
                    if (TextUtils.isEmpty(uploadProtraitUrl)) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showToastFromRes(R.string.video_pub_failed);
                        return;
                    }
                    Log.e("fields:---", "onFinish: " + uploadProtraitUrl + " --- " + (selectedImagePath == null ? "null" : selectedImagePath));
                    String fieldsJson = "";
                    // Decides which field the new remote name fills, based on selectedImagePath:
                    // replace the avatar, replace a selected grid image, or append to the
                    // background. The last branch is used only when there is no adapter.
                    if(selectedImagePath != null && selectedImagePath.equals(userDetails.getAvatar())){
                        fieldsJson = "{\"avatar\":\"" + uploadProtraitUrl + "\"}";
                    }else if(avatarAdapter != null && !TextUtils.isEmpty(selectedImagePath)){
                        fieldsJson = "{\"background\":\"" + avatarAdapter.replaceNetPath(uploadProtraitUrl, selectedImagePath)+ "\"}";
                    }else if(avatarAdapter != null){
                        fieldsJson = "{\"background\":\"" + avatarAdapter.appendNetPaths(uploadProtraitUrl) + "\"}";
                    }else{
                        fieldsJson = "{\"background\":\"" + uploadProtraitUrl + "\"}";
                    }

                    // postUserInfo dismisses the loading dialog shown at the start of this upload.
                    submitUserInfo(fieldsJson, uploadProtraitUrl, false);
                }
            }
        });
    }

    /**
     * 编辑生日
     */
    private void editBirthday() {
        // Requires a loaded profile, since the reply handler writes into userDetails.
        if (!isCompatEnabled() || userDetails == null) return;

        // The chosen date is sent as the birthday field. The model and the label change only after
        // a code-0 reply whose info array is not empty.
        DialogUtils.showDatePickerWithCallback(activityContext, selectedDate -> {
            MainApi.updateFields("{\"birthday\":\"" + selectedDate + "\"}", new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // info[0] only supplies the toast text, so a parse failure there still updates
                    // the birthday locally.
                    if (code == 0) {
                        if (info != null && info.length > 0) {
                            try {
                                if (info[0] != null) {
                                    JSONObject obj = JSON.parseObject(info[0]);
                                    ToastUtils.showToast(obj.getString("msg"));
                                }
                            } catch (JSONException e) {
                                JsonLogger.logJsonError("UserInformationEditorA:", e);
                            }
                            userDetails.setBirthday(selectedDate);
                            birthdayView.setText(selectedDate);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoChangedEvent());
                        }
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            });
        });
    }
    /**
     * Same launch as start, but the caller gets a result; finish always reports RESULT_OK.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserInformationEditorActivity.class);
        intent.putExtra("normal", false);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_information_editor;
    }

    @Override
    protected void afterInit() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Registration comes first, so onDestroy's unregister is matched even when the activity
        // finishes early here.
        if (getIntent().getBooleanExtra("normal", false) && !getIntent().hasExtra("user")) {
            finish();
        }
        // 初始化控件
        progressBar = findViewById(R.id.progressBar);
        RelativeLayout layoutProgress = findViewById(R.id.rl_progress);
        recyclerView = findViewById(R.id.recycler_icon);
        nicknameView = findViewById(R.id.tv_nickname);
        genderView = findViewById(R.id.tv_gender);
        birthdayView = findViewById(R.id.tv_birthday);
        signView = findViewById(R.id.sign);
        completeView = findViewById(R.id.tv_complete);
        identityView = findViewById(R.id.tv_identity);


        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_birthday).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.name).setOnClickListener(this);
        findViewById(R.id.ll_certification_information).setOnClickListener(this);
        signView.setOnClickListener(this);

        // The MediaPicker is created before any click can fire, because the nickname and signature
        // editors also start their activities through it.
        imagePicker = new MediaPicker(this);
        imagePicker.setCallback(new ImageResultCallback() {
            @Override
            public void onImagePicked(File file) {
                if (file != null && file.exists()) {
                    uploadAvatarFile(file);
                }
            }

            @Override
            public void onImagePickCanceled() {}
        });

        // Without a logged-in id there is nothing to load, so the screen closes.
        userId = CommonAppConfig.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        loadUserInfo(userId);
    }

    @Override
    public void finish() {
        // Every exit, including the back button, reports RESULT_OK to startForResult callers.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1000 reloads the whole profile from the server.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            loadUserInfo(userId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_nickname) {
            editNickname();
        } else if (id == R.id.sign || id == R.id.name) {
            editSignature();
        } else if (id == R.id.ll_birthday) {
            editBirthday();
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.ll_certification_information) { //实名认证状态和信息
            // The certification page needs the loaded profile for its URL and goodnum.
            if (userDetails == null) return;
            String userAuthUrl = userDetails.getCert_url();
            if (TextUtils.isEmpty(userAuthUrl)) {
                ToastUtils.showToastFromRes(R.string.function_not_open);
            } else {
                // Adds the right separator before goodnum. "base" becomes "base?goodnum=7", and
                // "base?a=1" becomes "base?a=1&goodnum=7".
                if (!userAuthUrl.contains("?")) {
                    userAuthUrl = FormatUtil.concat(userAuthUrl, "?");
                } else {
                    userAuthUrl = FormatUtil.concat(userAuthUrl, "&");
                }
                // A URL that already ended in "?" would become "base?&", so the extra "&" is
                // trimmed to keep "base?goodnum=7".
                if (userAuthUrl.endsWith("?&")) {
                    userAuthUrl = userAuthUrl.substring(0, userAuthUrl.length() - 1);
                }
                String url = FormatUtil.concat(userAuthUrl, "goodnum=", userDetails.getGoodnum());
                WebViewActivity.startWebView(activityContext, url);
            }
        } else if (id == R.id.ll_sex) {
            chooseSex();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the picker and cancels requests and uploads by tag so that late replies find no
        // work to do. The EventBus registration from afterInit is undone here.
        if (imagePicker != null) imagePicker.release();
        imagePicker = null;
        MainApi.cancelRequest("GetDefaultMessage");
        MainApi.cancelRequest("updateAvatar");
        MainApi.cancelRequest("updateFields");
        if (uploader != null) uploader.cancel();
        if (org.greenrobot.eventbus.EventBus.getDefault() != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        uploader = null;
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so loadUserInfo can touch views directly. It reloads with the
     * id captured in afterInit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(RefreshUserInfoEvent event) {
        loadUserInfo(userId);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }
    private void editNickname() {
        // Needs userDetails so that the editor starts from the current nickname and the result can
        // be stored.
        if (!isCompatEnabled() || userDetails == null) return;

        Intent intent = new Intent(activityContext, EditNameActivity.class);
        intent.putExtra("nickname", userDetails.getUserNiceName());
        // The picker forwards this activity result; a null Intent means the editor closed without
        // a new name.
        imagePicker.startForResult(intent, new ResultCallback() {
            @Override
            public void onResult(Intent data) {
                if (data != null) {
                    String nickname = data.getStringExtra("nickname");
                    userDetails.setUserNiceName(nickname);
                    nicknameView.setText(nickname);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoChangedEvent());
                }
            }
        });
    }

    private void chooseSex() {
        if (!isCompatEnabled() || userDetails == null) return;

        UserAddInformationDialogFragment fragment = new UserAddInformationDialogFragment();
        List<String> sexOptions = new ArrayList<>();
        sexOptions.add(getString(R.string.sex_male));
        sexOptions.add(getString(R.string.sex_female));
        sexOptions.add(getString(R.string.other));

        // The current label is preselected. The list holds male, female and other, in that order.
        fragment.setItemsWithSelection(sexOptions, genderView.getText().toString());
        fragment.setOnSubmitListener(selectedItems -> {
            if (selectedItems != null) {
                String selectedSex = genderView.getText().toString();
                // Nothing is sent when the choice equals the shown label. get(0) expects the
                // listener to deliver at least one selection.
                if (!selectedSex.equals(selectedItems.get(0))) {
                    // Maps labels to the server codes used by bindUserInfo: male is 1, female is
                    // 2, and any other choice is 0.
                    int sex = 0;
                    if (selectedItems.get(0).equals(getString(R.string.sex_male))) {
                        sex = 1;
                    } else if (selectedItems.get(0).equals(getString(R.string.sex_female))) {
                        sex = 2;
                    }
                    // Copied to a final variable so the reply handler can use it.
                    final int sexCode = sex;
                    MainApi.updateFields("{\"sex\":\"" + sex + "\"}", new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0) {
                                userDetails.setSex(sexCode);
                                if (sexCode == 1) {
                                    genderView.setText(R.string.sex_male);
                                } else if (sexCode == 2) {
                                    genderView.setText(R.string.sex_female);
                                } else {
                                    genderView.setText(R.string.other);
                                }
                                org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoChangedEvent());
                            }
                            ToastUtils.showToast(msg);
                        }
                    });
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "forwardSex");
    }

    private void editSignature() {
        if (!isCompatEnabled() || userDetails == null) return;

        Intent intent = new Intent(activityContext, EditSignActivity.class);
        intent.putExtra("sign", userDetails.getSignature());
        imagePicker.startForResult(intent, new ResultCallback() {
            @Override
            public void onResult(Intent data) {
                if (data != null) {
                    String sign = data.getStringExtra("sign");
                    userDetails.setSignature(sign);
                    signView.setText(sign);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoChangedEvent());
                }
            }
        });
    }

    /**
     * Replaces userDetails with the server's copy and redraws everything. A failed parse or a
     * non-zero code leaves the old data in place and shows a toast.
     */
    private void loadUserInfo(String userId) {
        MainApi.getUserHome(userId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String[] data) {
                if (code == 0 && data != null && data.length > 0 && data[0] != null) {
                    try {
                        JSONObject dataObj = JSON.parseObject(data[0]);
                        // bindUserInfo runs only after a successful parse.
                        userDetails = JSON.toJavaObject(dataObj, UserDetailsBean.class);
                        bindUserInfo();
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("UserHomeVH:", e);
                        ToastUtils.showToastFromRes(R.string.load_failure);
                    }
                } else {
                    ToastUtils.showToast(message);
                }
            }
        });
    }
    /**
     * MessageFormat joins the label and the number. A label "Complete" with 45 gives
     * "Complete45%", and the bar is set to 45.
     */
    private void showCompletePercent(int percent) {
        completeView.setText(MessageFormat.format("{0}{1}%", getString(R.string.complete_percent), percent));
        progressBar.setProgress(percent);
    }
    /**
     * A missing profile closes the screen. Otherwise views are filled from userDetails, and empty
     * nickname or certification values leave the labels as they were.
     */
    private void bindUserInfo() {
        if (userDetails == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(userDetails.getAuth_type())) {
            identityView.setText(userDetails.getAuth_type());
        }

        // The completion value from the profile is shown before the grid is rebuilt.
        int point = userDetails.getData_point();
        showCompletePercent(point);
        // The grid, its adapter and its drag helper are rebuilt on each bind, so reloads start
        // from the server order.
        initBackgroundGrid();

        if (!TextUtils.isEmpty(userDetails.getUserNiceName())) {
            nicknameView.setText(userDetails.getUserNiceName());
        }

        int sex = userDetails.getSex();
        if (sex == 1) {
            genderView.setText(getString(R.string.sex_male));
        } else if (sex == 2) {
            genderView.setText(getString(R.string.sex_female));
        } else {
            genderView.setText(getString(R.string.other));
        }

        birthdayView.setText(userDetails.getBirthday());
        signView.setText(userDetails.getSignature());
    }

    /**
     * Filled by postUserInfo. onSuccess runs for code 0; onFail runs for any other code or a
     * request error.
     */
    private interface UpdateCallback {
        void onSuccess();
        void onFail();
    }
}
