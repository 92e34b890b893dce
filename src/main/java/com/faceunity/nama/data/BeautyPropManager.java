/*
 * Picks which sticker prop the FURenderKit prop container shows, from the PropBean list supplied
 * by PropRepo and a selected index. changeProp loads a bean's bundle from the root of the app
 * assets, from an earlier download under the external "assets" files directory, or by downloading
 * and unzipping it while a progress dialog is shown. The selected index is stored as PropIndexBean
 * JSON under the preference key "beauty_save_prop_data", and restoreSavedProp reads it back and
 * passes the entry to changeProp. currentProp holds the prop last placed in the container, so each
 * later load swaps it out through replaceProp.
 */
package com.faceunity.nama.data;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.prop.Prop;
import com.faceunity.core.model.prop.a.a;
import com.faceunity.nama.R;
import com.faceunity.nama.base.AbstractPropData;
import com.faceunity.nama.entity.PropBean;
import com.faceunity.nama.entity.PropIndexBean;
import com.faceunity.nama.helper.PropFileHelper;
import com.faceunity.nama.repo.PropRepo;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.custom.CircleProgress;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.FileDownloader;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.ZipUtils;
import sdk.core.bundle.entity.ControlBundle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * DESC：贴纸数据管理
 */
public class BeautyPropManager extends AbstractPropData {
    private final String tag = BeautyPropManager.class.getSimpleName();
    private final FURenderKit renderKit;
    private final ArrayList<PropBean> propList;
    private Dialog loadingDialog;
    private Handler mainHandler;
    /**
     * Position in propList of the selection. It is persisted by saveSelectedIndex and checked by
     * the download callback when the file arrives.
     */
    private int propIndex;
    private Context context;

    /**
     * Passed as the old prop to replaceProp on every load. Null means nothing from this manager is
     * in the container.
     */
    public Prop currentProp;
    /**
     * Separate slot that only updateProp reads and writes; changeProp never touches it.
     */
    private Prop pendingProp;


    /**
     * 构造函数
     */
    public BeautyPropManager(int propIndex, Context context) {
        renderKit = FURenderKit.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        // The list reference is kept as returned by PropRepo, and getPropList hands out that same
        // reference.
        propList = PropRepo.getPropBeans();
        // A saved index outside propList falls back to 0, the no-prop entry.
        this.propIndex = propIndex >= 0 && propIndex < propList.size() ? propIndex : 0;
    }

    /**
     * 判断asset下是否存在prop文件
     */
    private boolean hasAsset(String path) {
        AssetManager mAssetManager = CommonAppContext.sInstance.getAssets();
        try {
            // Lists only the top level of the assets, so a path that names a subfolder never
            // matches and is treated as not bundled.
            String[] list = mAssetManager.list("");
            for (int i = 0; i < list.length; i++) {
                if (list[i].equals(path.trim()))
                    return true;
            }
        } catch (IOException e1) {
            // A listing failure counts as not found, so changeProp falls through to the file and
            // download branches.
            e1.printStackTrace();
        }

        return false;
    }

    private void onDialogDismissed(final DialogInterface dialog) {
        // Dropping the reference stops showDialog from reshowing a dialog that has already been
        // dismissed.
        this.loadingDialog = null;
    }

    private void showDialog() {
        DebugLog.logError(tag, "showDialog = ");
        // The show is posted after the download starts, so an onError that runs first will have
        // cleared the field and no dialog appears.
        if (loadingDialog != null) {
            DebugLog.logError(tag, "showDialog ==== ");
            loadingDialog.show();
        }
    }

    private void clearSavedProp() {
        PreferenceUtils.getInstance().removeKeysNow("beauty_save_prop_data");
    }

    private void saveSelectedIndex() {
        // Merges into the stored JSON so other PropIndexBean fields survive. If a stored string
        // parses to null, nothing is written.
        String bind = PreferenceUtils.getInstance().getString("beauty_save_prop_data");
        if (!TextUtils.isEmpty(bind)) {
            PropIndexBean bean = JSON.parseObject(bind, PropIndexBean.class);
            if (bean != null) {
                bean.setPropIndex(propIndex);
                PreferenceUtils.getInstance().putString("beauty_save_prop_data", JSON.toJSONString(bean));
            }
        } else {
            PropIndexBean bean = new PropIndexBean();
            bean.setPropIndex(propIndex);
            PreferenceUtils.getInstance().putString("beauty_save_prop_data", JSON.toJSONString(bean));
        }
        DebugLog.logError(tag, "set_____prop=====" + propIndex);
    }

    @Override
    public int getPropIndex() {
        return propIndex;
    }


    @NonNull
    @Override
    public ArrayList<PropBean> getPropList() {
        return propList;
    }

    @Override
    public void changeProp(PropBean propBean) {
        // A null or blank path marks the no-prop entry and leads to the removal branch, which also
        // deletes the saved index.
        if (propBean.getPath() != null && propBean.getPath().trim().length() != 0) {
            if (hasAsset(propBean.getPath())) {
                a prop = new a(new ControlBundle(propBean.getPath()));
                renderKit.getPropContainer().replaceProp(currentProp, prop);
                currentProp = prop;
                saveSelectedIndex();
                return;
            }
            FileDownloader downLoader = new FileDownloader();
            File assetsDir = context.getExternalFilesDir("assets");
            // The on-disk name comes from the icon id. An empty name aborts with a toast, and the
            // current prop stays as it is.
            String file = PropFileHelper.getPropFileName(propBean.getIconId());
            if (TextUtils.isEmpty(file)) {
                ToastUtils.showToast("文件异常");
                return;
            }
            File propFile = new File(assetsDir, file);
            // A zero-length file counts as missing, so a truncated earlier download is fetched
            // again.
            if (propFile.exists() && propFile.length() > 0) {
                DebugLog.logError(tag, "Loading");
                String propPath = propFile.getAbsolutePath();
                if (propPath.trim().length() == 0) {
                    renderKit.getPropContainer().removeAllProp();
                    currentProp = null;
                    return;
                }
                a prop = new a(new ControlBundle(propPath));
                renderKit.getPropContainer().replaceProp(currentProp, prop);
                currentProp = prop;
                saveSelectedIndex();
            } else {
                // Each download creates a new dialog, and any earlier dialog reference is
                // overwritten.
                loadingDialog = DialogUtils.createProgressDialog(context);
                loadingDialog.setOnDismissListener(dialog -> {
                    onDialogDismissed(dialog);
                });
                TextView textView = loadingDialog.findViewById(R.id.textView);
                CircleProgress progress = loadingDialog.findViewById(R.id.progress);
                progress.setMaxProgress(100.0F);
                DebugLog.logError(tag, "downurl = " + PropFileHelper.getDownloadUrl(propBean.getIconId()));
                // The dialog and progress views are touched only inside posts to mainHandler,
                // while loading the bundle happens inside the callback itself.
                downLoader.download("ad_video", assetsDir.toString(), PropFileHelper.getDownloadFileName(propBean.getIconId()), PropFileHelper.getDownloadUrl(propBean.getIconId()), new FileDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {
                        try {
                            // The archive is extracted beside the downloaded file, in assetsDir,
                            // where getPropFileName's name is then looked up.
                            ZipUtils.unzip(file.getPath(), file.getParent());
                            File propFile = new File(assetsDir, PropFileHelper.getPropFileName(propBean.getIconId()));
                            String propPath = propFile.getAbsolutePath();
                            if (propPath.trim().length() == 0) {
                                renderKit.getPropContainer().removeAllProp();
                                currentProp = null;
                                return;
                            }
                            // 下载期间已切换到其他道具时不再加载
                            if (propList.get(propIndex).getIconId() == propBean.getIconId()) {
                                a prop = new a(new ControlBundle(propPath));
                                renderKit.getPropContainer().replaceProp(currentProp, prop);
                                currentProp = prop;
                                saveSelectedIndex();
                            }
                        } catch (Exception e) {
                            // Unzip or load failures are only logged. The downloaded files remain,
                            // and the dialog is still dismissed.
                            DebugLog.logError(tag, "unZipFolder = " + e.toString());
                        } finally {
                            // Runs on success and on failure. Dismissing fires the dismiss
                            // listener, which nulls loadingDialog.
                            mainHandler.post(() -> dismissDialog());
                        }
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onProgress(int percent) {
                        DebugLog.logError(tag, "progress = " + percent);
                        mainHandler.post(() -> {
                            if (textView != null) {
                                textView.setText(percent + "%");
                            }
                            if (progress != null) {
                                // percent goes to the progress view unchanged, which matches its
                                // maximum of 100 set above (for example, 42 fills 42 percent of
                                // the circle).
                                progress.setCurProgress(percent);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DebugLog.logError(tag, "下载失败");
                        mainHandler.post(() -> {
                            dismissDialog();
                            // Cleared here as well, so a showDialog posted later finds no dialog.
                            loadingDialog = null;
                        });
                    }
                });
                mainHandler.post(() -> showDialog());
            }
        } else {
            renderKit.getPropContainer().removeAllProp();
            currentProp = null;
            clearSavedProp();
        }
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Unlike dismissDialog, this skips the dismiss call when the dialog is not showing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setPropIndex(int propIndex) {
        // There is no range check here, unlike the constructor and restoreSavedProp. An
        // out-of-range value makes restoreSavedProp's propList.get throw, and inside the download
        // callback the exception is caught and logged.
        this.propIndex = propIndex;
    }


    /**
     * Example: with 5 entries and a saved index of 3, propIndex becomes 3 and propList.get(3) is
     * applied. With a saved index of 7 the current index is applied instead.
     */
    public void restoreSavedProp() {
        String bind = PreferenceUtils.getInstance().getString("beauty_save_prop_data");
        if (!TextUtils.isEmpty(bind)) {
            PropIndexBean bean = JSON.parseObject(bind, PropIndexBean.class);
            if (bean != null) {
                DebugLog.log("getBindString_____prop=====" + JSON.toJSONString(bean));
                int savedIndex = bean.getPropIndex();
                if (savedIndex >= 0 && savedIndex < propList.size()) {
                    propIndex = savedIndex;
                }
                DebugLog.log("getBind____prop=====" + propIndex);
            }
        }
        // A saved index outside propList is ignored and the current index is kept.
        changeProp(propList.get(propIndex));
    }

    public void releaseProp() {
        // currentProp is left unchanged after the container is emptied, and it is passed to c when
        // it is non-null.
        renderKit.getPropContainer().removeAllProp();
        if (currentProp != null) {
            renderKit.getPropContainer().c(currentProp);
        }

    }

    /**
     * Returns without change for an empty JSON path, a path equal to currentProp's bundle path, an
     * empty folder name, or a missing or empty file. propFolder is only tested for emptiness and
     * is never used to build the path.
     */
    public void updateProp(String propFolder, String propJsonPath) {
        if (TextUtils.isEmpty(propJsonPath))
            return;
        Prop prop = currentProp;
        // The comparison is with currentProp, not pendingProp, so loading the same JSON path twice
        // replaces pendingProp again.
        if (prop != null && prop.getControlBundle().getPath().equals(propJsonPath))
            return;
        if (TextUtils.isEmpty(propFolder))
            return;
        File propFile = new File(propJsonPath);
        if (!propFile.exists() || propFile.length() <= 0) return;
        String propPath = propFile.getAbsolutePath();
        if (propPath.trim().length() == 0) {
            return;
        }
        a prop2 = new a(new ControlBundle(propPath));
        if (currentProp != null)
            renderKit.getPropContainer().g(currentProp);
        // The new prop takes pendingProp's place in the container, while currentProp keeps its own
        // reference.
        renderKit.getPropContainer().replaceProp(pendingProp, prop2);
        pendingProp = prop2;
    }
}
