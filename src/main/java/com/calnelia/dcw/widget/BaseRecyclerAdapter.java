/*
 * Base RecyclerView adapter that holds a list of items of type T, reports its size as the item
 * count and leaves view holder creation to subclasses. The mutators setData, addAll, addItem and
 * clearData change the list and then call notifyDataSetChanged, so every visible row is rebound.
 * Binding attaches a click listener that reports the row view, the item at the bound position and
 * that position.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter{

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    
    /**
     * The inflater is built once from the given context and reused by inflateItem for every row.
     */
    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    
    /**
     * Passing attachToRoot false lets the parent supply layout params while RecyclerView attaches
     * the view itself.
     */
    protected View inflateItem(ViewGroup parent, int layoutId){
        return inflater.inflate(layoutId, parent, false);
    }
    
    /**
     * item click
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object model, int position);
    }
    
    /**
     * The listener is checked at bind time, so one set after rows are bound takes effect only when
     * they are rebound; subclasses overriding this must call super to keep click reporting.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, getData().get(position), position);
                }
            });
        }
    }
    
    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> data){
        // Keeps the caller's list object itself, so later addItem, addAll and clearData change
        // that same list.
        this.data = data;
        notifyDataSetChanged();
    }
    
    public void addAll(List<T> data){
        if((this.data==null)){
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }
    
    public void addItem(T item){
        if((this.data==null)){
            this.data = new ArrayList<>();
        }
        this.data.add(item);
        notifyDataSetChanged();
    }
    
    public void clearData() {
        if((this.data==null)){
            this.data = new ArrayList<>();
        }
        this.data.clear();
        notifyDataSetChanged();
    }

    
}
