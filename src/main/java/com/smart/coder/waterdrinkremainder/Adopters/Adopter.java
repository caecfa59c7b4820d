/*
 * Feeds a list view with one row per CupModelClass entry from the list given to the constructor.
 * getCount and getItem read that list directly, getItemId returns the row position itself, and
 * getView fills a row layout with the entry's cup image and the value of getCupMl.
 */
package com.smart.coder.waterdrinkremainder.Adopters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.coder.waterdrinkremainder.Model.CupModelClass;
import com.smart.coder.waterdrinkremainder.R;

import java.util.ArrayList;

public class Adopter extends BaseAdapter {
    private Context context;
    private ArrayList<CupModelClass> mItemLists;
    private ArrayList<Integer> images;
    private ArrayList<String> text;
    public Adopter(  ArrayList<CupModelClass> mItemLists, Context context) {
        // Keeps a reference to the caller's list rather than a copy, so later changes to that list
        // are what the next getCount and getView calls see.
        this.mItemLists=mItemLists;
        this.context=context;
    }

    @Override
    public int getCount() {
       return mItemLists.size();
    }

    @Override
    public Object getItem(int i) {
        return mItemLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CupModelClass cmc = mItemLists.get(i);
        // A recycled row is reused as it is, and a new one is inflated only when none is offered;
        // either way the image and text are set again below, so no values from an earlier position
        // remain.
        if (view==null){
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.custom, null);
        }

        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textMl);

        imageView.setImageResource(cmc.getCupImageResourse());
         textView.setText(cmc.getCupMl());

        return view;
    }
}
