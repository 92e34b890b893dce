/*
 * Shows a picker grid of up to 9 image files. A bean with a null file is the trailing "add" slot,
 * which is present only while there are fewer than 9 images. Row views are tagged with their
 * position. Tapping the add slot calls onAddClick, tapping an image calls onItemClick, and the
 * close button removes that entry. addImages fills any add slots first and then appends new
 * images. removeItem restores the add slot after a removal and reports onEmpty once nothing is
 * left.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.ActiveImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActiveImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ActiveImageBean> images;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener removeClickListener;
    private ImageListener imageListener;

    public ActiveImageAdapter(Context context) {
        this.context = context;
        images = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // A null file marks the add slot, so a tap there asks the listener to pick more images
        // instead of opening one.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) return;
                int position = (int) tag;
                ActiveImageBean imageBean = images.get(position);
                if (imageBean.getImageFile() == null) {
                    if (imageListener != null) {
                        imageListener.onAddClick();
                    }
                    return;
                }
                if (imageListener != null) {
                    imageListener.onItemClick(position);
                }

            }
        };
        removeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) return;
                int position = (int) tag;
                removeItem(position);
            }
        };
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * After a removal, a real image in the last slot means the list had been full at 9 with no add
     * slot, so one is appended. If only the add slot remains, the list is cleared. For example,
     * removing the image from [img, add] leaves [add], which is cleared, and onEmpty fires.
     */
    public void removeItem(int position) {
        if (images == null) return;
        if (position >= 0 && position < images.size()) {
            images.remove(position);
        }
        int size = images.size();
        ActiveImageBean bean = images.get(size - 1);
        if (bean.getImageFile() != null) {//最后一个是否添加按钮
            images.add(new ActiveImageBean());
        } else {
            if (size == 1) {
                images.clear();
            }
        }
        notifyDataSetChanged();
        if (images.size() == 0) {
            if (imageListener != null) {
                imageListener.onEmpty();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_active_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        imageViewHolder.bind(images.get(position), position);
    }

    public int getImageCount() {
        // Counts only files that still exist on disk; the add slot and missing files are skipped.
        int size = 0;
        for (ActiveImageBean bean : images) {
            File file = bean.getImageFile();
            if (file != null && file.exists()) {
                size++;
            }
        }
        return size;
    }

    public List<File> getImageFiles() {
        // Returns null instead of an empty list when no existing file is found.
        List<File> list = null;
        for (ActiveImageBean bean : images) {
            File file = bean.getImageFile();
            if (file != null && file.exists()) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(file);
            }
        }
        return list;
    }

    public void addImages(List<String> paths) {
        // paths must hold at least one entry for each current add slot. For example, with [a, b,
        // add] and 4 paths, the add slot takes path 0; max becomes min(9-3, 3)=3, so paths 1 to 3
        // are appended for 6 images; since that is under 9, a new add slot makes 7 entries.
        int index = 0;
        for (ActiveImageBean bean : images) {
            if (bean.getImageFile() == null) {
                bean.setImageFile(new File(paths.get(index)));
                index++;
            }
        }
        int max = 9 - images.size();
        if (max > 0) {
            max = Math.min(max, paths.size() - index);
            for (int i = 0; i < max; i++) {
                images.add(new ActiveImageBean(new File(paths.get(index + i))));
            }
        }
        if (images.size() < 9) {
            images.add(new ActiveImageBean());
        }
        notifyDataSetChanged();
    }

    public void setListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public interface ImageListener {
        void onItemClick(int position);

        void onAddClick();

        void onEmpty();
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {

        View addIcon;
        ImageView imageView;
        ImageView closeButton;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            addIcon = itemView.findViewById(R.id.icon_add);
            imageView = itemView.findViewById(R.id.img);
            closeButton = itemView.findViewById(R.id.img_close);
            itemView.setOnClickListener(itemClickListener);
            closeButton.setOnClickListener(removeClickListener);
        }

        void bind(ActiveImageBean bean, int position) {
            // Positions are the tags, so any change to the list must be followed by a full notify
            // to keep the tags current.
            itemView.setTag(position);
            closeButton.setTag(position);
            // The drawable is cleared for the add slot so a recycled holder does not keep showing
            // an old image. The close button is toggled only together with the add icon.
            if (bean.getImageFile() == null) {
                imageView.setImageDrawable(null);
                if (addIcon.getVisibility() != View.VISIBLE) {
                    addIcon.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (addIcon.getVisibility() == View.VISIBLE) {
                    addIcon.setVisibility(View.INVISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                }
                ImageLoader.loadFile(context, bean.getImageFile(), imageView);
            }
        }
    }

}
