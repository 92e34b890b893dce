/*
 * Backs an image picker grid in which items of type 0 open the camera and other items are images
 * that can be checked, up to maxCount. The shared click listener finds the bean from the position
 * stored in the view tag, toggles its checked flag, keeps selectedImages in step and reports the
 * new count to the listener. A payload-only rebind then redraws just the check icon. When
 * selection is finished, getSelectedImagePaths copies each checked image from its content URI into
 * the picture folder and returns the new file paths.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.R;
import com.jalnorex.common.bean.ChooseImageBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.FileUtils2;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:图片选择
 */
public class ChooseImageAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ChooseImageBean> images;
    /**
     * Checked image beans in the order they were checked. Its size is compared against maxCount
     * before anything is added.
     */
    private List<ChooseImageBean> selectedImages;
    private View.OnClickListener clickListener;
    private ChooseImageListener listener;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private int maxCount;

    public ChooseImageAdapter(Context context, List<ChooseImageBean> images, int maxCout) {
        this.maxCount = maxCout;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.selectedImages = new ArrayList<>();
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                ChooseImageBean bean = images.get(position);
                int type = bean.getType();
                // Type 0 is the camera cell. It has no checked state and only forwards the tap.
                if (type == 0) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                } else {
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                        notifyItemChanged(position, "payload");
                        // Removal is by object, so the bean here must be the same instance that
                        // was added.
                        selectedImages.remove(bean);
                        if (listener != null) {
                            listener.onSelectionChanged(selectedImages.size());
                        }
                    } else {
                        // At the limit, a toast is shown and nothing changes. For example, with
                        // maxCount 9 and 9 images checked, a tenth tap only shows the message.
                        if (selectedImages.size() >= maxCount) {
                            ToastUtils.showToast(String.format(StringResources.getString(R.string.choose_img_max), maxCount));
                        } else {
                            bean.setChecked(true);
                            notifyItemChanged(position, "payload");
                            selectedImages.add(bean);
                            if (listener != null) {
                                listener.onSelectionChanged(selectedImages.size());
                            }
                        }
                    }
                }
            }
        };
        this.checkedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_select_1);
        this.uncheckedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_select_0);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type, which onCreateViewHolder maps to either the
        // camera layout or the file layout.
        return images.get(position).getType();
    }

    /**
     * Returns null rather than an empty list when nothing is checked or every copy fails.
     * Otherwise it returns one absolute path per image copied.
     */
    public ArrayList<String> getSelectedImagePaths(){
        if(selectedImages!=null && selectedImages.size()!=0){
            ArrayList<String> paths = null;
            for(ChooseImageBean chooseImageBean:selectedImages){
                // Only image beans still marked checked are copied, so a camera bean is skipped.
                if(chooseImageBean.getType()==1 && chooseImageBean.isChecked()){
                    // The input stream is closed by try-with-resources. An IOException on one
                    // image is printed and the loop moves on to the next, so the result can be
                    // shorter than the selection.
                    try (InputStream inputStream= CommonAppContext.instance.getContentResolver().openInputStream(chooseImageBean.getImageuri())) {
                        //先判断这个路径是否可用
                        File file = new File(CommonAppConfig.getInstance().picDir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The file name is the current timestamp plus ".jpeg", and the copy is
                        // written into the picture folder created above.
                        String fileName= DateUtil.currentTimestamp()+".jpeg";
                        File photoCacheFile = new File(file, fileName);
                        try (FileOutputStream fileOutputStream = new FileOutputStream(photoCacheFile)) {
                            FileUtils2.copyToFile(inputStream,fileOutputStream,photoCacheFile);
                        }
                        // A path is added only if the file exists after copying. The list is
                        // created lazily on the first success.
                        if(photoCacheFile.exists()){
                            if(paths==null){
                                paths = new ArrayList<>();
                            }
                            paths.add(photoCacheFile.getAbsolutePath());
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
            return paths;
        }
        return null;
    }

    public void setOnSelectListener(ChooseImageListener listener) {
        this.listener = listener;
    }

    /**
     * Empty because binding is done in the payload overload, which RecyclerView calls instead and
     * which does not delegate here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        // This cast works for both view types because ImageViewHolder extends
        // ImageCameraViewHolder. The bindData call then dispatches to the matching override.
        ImageCameraViewHolder imageViewHolder = (ImageCameraViewHolder) holder;
        imageViewHolder.bindData(images.get(position), position, payload);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 gets the camera tile; every other type gets the image tile layout.
        if (viewType == 0) {
            return new ImageCameraViewHolder(inflater.inflate(R.layout.item_choose_img_camera, parent, false));
        }
        return new ImageViewHolder(inflater.inflate(R.layout.item_choose_img_file, parent, false));
    }

    /**
     * Holder for the camera tile and base class of the image holder. It attaches the shared click
     * listener and stores the position tag that the listener reads.
     */
    class ImageCameraViewHolder extends RecyclerView.ViewHolder {

        public ImageCameraViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(clickListener);
        }

        void bindData(ChooseImageBean bean, int position, Object payload) {
            itemView.setTag(position);
        }
    }

    class ImageViewHolder extends ImageCameraViewHolder {

        ImageView imageView;
        ImageView checkView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            checkView = itemView.findViewById(R.id.check);
        }

        @Override
        void bindData(ChooseImageBean bean, int position, Object payload) {
            super.bindData(bean, position, payload);
            // The image is loaded only on full binds, so payload rebinds from a check toggle do
            // not reload it.
            if (payload == null) {
                ImageLoader.loadUri(context, bean.getImageuri(), imageView);
            }
            // Both states have an icon here, so unchecked tiles show the empty marker.
            checkView.setImageDrawable(bean.isChecked() ? checkedDrawable : uncheckedDrawable);
        }
    }

    /**
     * Callbacks to the host: one for a camera tap, and one carrying the number of checked images
     * after each change.
     */
    public interface ChooseImageListener {

        void onCameraClick();//点击相机

        void onSelectionChanged(int num);//文件选择发生变化
    }
}
