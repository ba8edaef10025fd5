/*
 * Keeps the picked media in a list and shows one grid cell per item, plus one extra trailing cell
 * while the list is shorter than selectMax. getItemCount decides whether that extra cell exists,
 * and getItemViewType marks the position just past the last item as the add cell. Both kinds of
 * cell share one layout, so onBindViewHolder resets the image, the delete mark and the click
 * listeners on every bind. A delete mark removes its item from the held list and redraws the whole
 * grid, which brings the add cell back once the list drops below the limit.
 */
package com.zalvotra.edu.teacher.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked photos as a grid, each with a delete mark, and an add cell while fewer than
 * selectMax are picked: the add cell calls onAddPicClick, a photo the item click listener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final LayoutInflater inflater;
    private final onAddPicClickListener addListener;
    /**
     * Starts empty, so until setList is called the grid shows only the add cell (a count of 0 is
     * below 9, giving 1 cell).
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Once this many items are picked, the add cell is dropped.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.addListener = listener;
    }

    /**
     * Nothing is notified here, so a new limit shows only after the next refresh of the grid.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object itself, so removals by the delete mark also change the
     * caller's list; no refresh is triggered here.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 3 picked with a limit of 9 gives 4 cells, and 9 picked gives 9 cells with
        // no add cell; a list longer than the limit still shows every item.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position reaches list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because both cell kinds use this layout; onBindViewHolder makes them
        // differ.
        return new ViewHolder(inflater.inflate(R.layout.item_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.add_img);
            // A recycled picture holder can come back as the add cell, so its delete mark must be
            // hidden and its click listener replaced.
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the real path when present and falls back to the plain path when it is null.
        GlideUtil.load(holder.image, media.getRealPath() != null ? media.getRealPath() : media.getPath());
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound one, because earlier
            // deletions shift the items; the check skips holders that are no longer bound or that
            // point past the list.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full refresh is used because every later position shifts and the add cell may
                // reappear.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Reports the holder's position at the moment of the click, not the position it
                // was bound at.
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.iv_del);
        }
    }
}
