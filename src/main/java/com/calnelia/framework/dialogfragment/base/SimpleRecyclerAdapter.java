/*
 * A generic RecyclerView adapter that inflates one layout for every row and leaves row binding to
 * a subclass through onBind. It keeps its own copy of the items: the constructor and setNewData
 * copy the given list, and addData appends to it. A tap stores the tapped position, which onBind
 * receives on later binds so a subclass can draw a selected row. The tap is also reported to an
 * optional listener, along with any dialog set through setTDialog.
 */
package com.calnelia.framework.dialogfragment.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelia.framework.dialogfragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<DialogViewHolder> {
    private OnItemClickListener adapterItemClickListener;
    private List<T> datas = new ArrayList<>();
    private final int layoutRes;
    private BaseDialogFragment dialog;
    /**
     * Starts at 0, so the first row counts as checked until a tap. A tap updates it without any
     * notify call, so rows show the new value only when they are rebound.
     */
    private int mCheckPosition;

    private LinkedHashSet childClickViewIds = new LinkedHashSet<Integer>();

    /**
     * Copies the given list, so later changes to the caller's list don't reach the adapter; null
     * gives an empty adapter.
     */
    public SimpleRecyclerAdapter(@LayoutRes int layoutRes, List<T> datas) {
        this.layoutRes = layoutRes;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    @NonNull
    @Override
    public DialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    protected abstract void onBind(@NonNull DialogViewHolder holder, int position, int mCheckPosition, T value);

    @Override
    public void onBindViewHolder(@NonNull final DialogViewHolder holder, final int position) {
        onBind(holder, position, mCheckPosition, datas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckPosition = position;
                if (adapterItemClickListener != null && datas!=null && datas.size()>0){
                    adapterItemClickListener.onItemClick(holder,position,datas.get(position),dialog);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Returns the internal list itself, so edits made through it trigger no adapter notifications.
     */
    public List<T> getData() {
        return datas;
    }

    public void setNewData(List<T> data) {
        this.datas.clear();
        if (data != null) {
            this.datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            datas.addAll(data);
            // The start index is the size before appending: 3 items plus 2 added gives size 5, so
            // positions 3 and 4 are reported as inserted.
            notifyItemRangeInserted(datas.size() - data.size(), data.size());
            compatibilityDataSizeChanged(data.size());
        }
    }

    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = datas == null ? 0 : datas.size();
        // Equal only when the list was empty before the append; for example, 0 plus 4 items gives
        // 4 == 4, and then the whole set is refreshed as well.
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener<T>{
        void onItemClick(DialogViewHolder holder, int position, T t, BaseDialogFragment dialog);
    }

    /**
     * The dialog is only handed on to the click listener, and it stays null if never set.
     */
    public void setTDialog(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void setOnAdapterItemClickListener(OnItemClickListener adapterItemClickListener){
        this.adapterItemClickListener =adapterItemClickListener;
    }
}
