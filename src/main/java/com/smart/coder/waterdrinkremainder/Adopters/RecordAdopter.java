/*
 * Shows the saved drink records in a RecyclerView, each row with a cup picture, a time and an
 * amount in ml. Tapping a row reads every row id from the database into rowIds, keyed by list
 * position, then opens a popup menu whose clicks go to that row's holder. Edit opens a shared
 * dialog with four preset amounts and writes the chosen amount and the current time to the
 * matching database row. It then re-reads the total and pushes it to Home's static fields and the
 * "minivalue" preference. Delete removes the row from the database and the list and subtracts its
 * amount from that total.
 */
package com.smart.coder.waterdrinkremainder.Adopters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.coder.waterdrinkremainder.Home;
import com.smart.coder.waterdrinkremainder.Model.RecordModelClass;
import com.smart.coder.waterdrinkremainder.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Binds RecordModelClass items to record_layout rows. Nearly all of its state is static, so every
 * adapter and holder reads and writes the same fields.
 */
public class RecordAdopter extends RecyclerView.Adapter<RecordAdopter.RecordViewHOlder> {
    /**
     * The constructor overwrites this field, so the list passed to the most recent adapter is the
     * one that getItemCount, onBindViewHolder and the holder's edit and delete all read. The
     * holder changes this list in place with set and remove.
     */
    public static ArrayList<RecordModelClass> mItemLists;
    static Context context;
    /**
     * These views, the dialog, the preferences editor and rowIds are static, so every adapter
     * and holder shares one copy. Each holder's constructor reassigns them, so the dialog in use
     * is the one built by the most recently created holder.
     */
    static Button onebyone, onebytwo, onebythree, onebyfoure;
    static ArrayList<Integer> listCount = new ArrayList<>();
    /**
     * Maps list position to the database row id, in the order getListData returns its rows. For
     * example, if the cursor yields row ids 7, 9 and 12, the map becomes {0=7, 1=9, 2=12}, so
     * editing or deleting the third row targets row 12. This only works while the list order
     * matches the cursor order.
     */
    static TreeMap<Integer, Integer> rowIds = new TreeMap<>();
    static HashMap<Integer, Integer> litstcount2 = new HashMap<>();
    /**
     * The amount in ml that the OK handler last wrote; it is 0 when no preset was chosen.
     */
    static int val = 0;
    /**
     * A running key for rowIds while the cursor is read; it is set back to 0 after each read, so
     * the next tap starts again at position 0.
     */
    int counter = 0;
    static Home fragemnt;
    static Calendar c = Calendar.getInstance();
    /**
     * "HH:mm" is a 24-hour clock, so a quarter past two in the afternoon is written as "14:15".
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * This starts as the time the class was loaded; the OK handler replaces it with the time of
     * each edit before writing that time to the row.
     */
    static String strDate = sdf.format(c.getTime());
    static PopupWindow mDropdown = null;
    static LayoutInflater mInflater;
    static TextView onebyonetext, onebytwotext, onebythreetext, onebyfouretext;
    static SharedPreferences sharedpref;
    static SharedPreferences.Editor editor;
    static Dialog dialogUpdate;
    static Button cancelButn, okBtn;
    static ImageView UpdateImage;
    static EditText editTextUpdate;
    /**
     * chosenAmount is static and is never cleared after OK, so a later edit where no preset is
     * pressed reuses the previous choice.
     */
    static String getUpdateText, chosenAmount = "";
    static int currentUpdatedValue;

    /**
     * The constructor assigns static fields through this, so building a second adapter replaces
     * the list, context and fragment for the first one too.
     */
    public RecordAdopter(ArrayList<RecordModelClass> itemLists, Context context, Home fragement) {
        this.mItemLists = itemLists;
        this.context = context;
        this.fragemnt = fragement;
    }

    @NonNull
    @Override
    public RecordViewHOlder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Each new holder
        // also rebuilds the shared update dialog.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.record_layout, viewGroup, false);
        return new RecordViewHOlder(v);
    }

    @Override
    public void onBindViewHolder(final RecordViewHOlder holder, int position) {
        // mlText receives the amount as a plain number string, which delete later parses as an
        // int.
        RecordModelClass currentItem = mItemLists.get(position);
        holder.MlImage.setImageResource(currentItem.getmImageResourse());
        holder.timeText.setText(currentItem.getmTime());
        holder.mlText.setText(currentItem.getTextMl());
        // A new DatabaseHelper is made on every bind and stored on the holder, so the menu
        // handlers of that holder use it.
        holder.myDb = new DatabaseHelper(context);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All rows are read again on every tap. If the table is empty, the cursor is
                // closed and no menu appears.
                Cursor data = holder.myDb.getListData();
                if (data.getCount() == 0) {
                    data.close();
                    return;
                }
                // map each list position to the row id stored in the database
                while (data.moveToNext()) {

                    // Column 0 is taken as the row id, which is what updateData and deleteData
                    // later receive as a string.
                    int rowId = data.getInt(0);
                    rowIds.put(counter++, rowId);

                }
                data.close();
                counter = 0;
                // The menu is anchored to the tapped card, and its clicks go to this holder. The
                // holder then uses getAdapterPosition to look up the row id in rowIds.
                PopupMenu popup = new PopupMenu(context, v);
                popup.setOnMenuItemClickListener(holder);
                popup.getMenuInflater().inflate(R.menu.mymenu, popup.getMenu());
                popup.show();
                // This loop and the one below only log the keys.
                for (Map.Entry<Integer, Integer> entry : rowIds.entrySet()) {
                    Log.d("mbb", "onClick: " + entry.getKey());
                }

                rowIds.descendingKeySet();
                for (Map.Entry<Integer, Integer> entry : rowIds.entrySet()) {
                    Log.d("mbb", "sor: " + entry.getKey());
                }

            }

        });
    }

    @Override
    public int getItemCount() {
        // The size of the shared static list, so all adapters report the same count.
        return mItemLists.size();
    }


    /**
     * Holds the views of one row and handles its popup menu. Its constructor also rebuilds the
     * shared preferences editor and update dialog.
     */
    public static class RecordViewHOlder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener {
        public CardView card;
        public ImageView MlImage;
        public TextView timeText, mlText;
        public ImageView greaterThenImage;
        /**
         * This field is static, so each new holder overwrites it with its own mlLastImage view. It
         * refers to the view of the most recently created row, which initiatePopupWindow uses as
         * its anchor.
         */
        public static ImageView imageView;
        DatabaseHelper myDb;

        public RecordViewHOlder(@NonNull View itemView) {
            super(itemView);
            MlImage = itemView.findViewById(R.id.recordmlImage);
            greaterThenImage = itemView.findViewById(R.id.mlLastImage);
            timeText = itemView.findViewById(R.id.mlTime);
            mlText = itemView.findViewById(R.id.mlvalue);
            card = itemView.findViewById(R.id.linerlayoput);
            // The private preferences file "sss" holds the running total under "minivalue".
            sharedpref = itemView.getContext().getSharedPreferences("sss", Context.MODE_PRIVATE);
            editor = sharedpref.edit();
            imageView = itemView.findViewById(R.id.mlLastImage);
            // A new dialog is built for every holder and replaces the static dialog and its
            // buttons. The edit case attaches listeners to whichever dialog is current at that
            // moment.
            dialogUpdate = new Dialog(itemView.getContext());
            dialogUpdate.setContentView(R.layout.update_layout);
            okBtn = dialogUpdate.findViewById(R.id.update_ok_text);
            cancelButn = dialogUpdate.findViewById(R.id.update_canel_text);
            UpdateImage = dialogUpdate.findViewById(R.id.centerUpdateImage);
            onebyone = dialogUpdate.findViewById(R.id.onebyonebtn);
            onebytwo = dialogUpdate.findViewById(R.id.onebytwobtn);
            onebythree = dialogUpdate.findViewById(R.id.onebythreebtn);
            onebyfoure = dialogUpdate.findViewById(R.id.onebyfourbtn);
            onebyonetext = dialogUpdate.findViewById(R.id.onebyonetext);
            onebytwotext = dialogUpdate.findViewById(R.id.onebytwotext);
            onebythreetext = dialogUpdate.findViewById(R.id.onebythreetext);
            onebyfouretext = dialogUpdate.findViewById(R.id.onebyfourtext);
        }


        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Item ids come from R.menu.mymenu; only edit and delete are handled.
            switch (item.getItemId()) {
                case R.id.edit:
                    // The listeners are set again on every edit, replacing the earlier ones, so
                    // the OK handler acts on this holder's position and myDb.
                    dialogUpdate.show();
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // chosenAmount holds the amount of the preset button pressed ("125",
                            // "250", "375" or "500"). It starts empty, which counts as 0 ml.
                            if (!chosenAmount.equals("")) {
                                // Every preset sets a fixed digit string, so this parse cannot
                                // fail for values set by the buttons.
                                val = Integer.parseInt(chosenAmount);
                            } else {
                                val = 0;
                            }
                            // The edited row takes the time of this edit.
                            strDate = sdf.format(Calendar.getInstance().getTime());

                            // A linear scan for the entry whose key is this holder's current
                            // adapter position. If no key matches, nothing is written, but the
                            // dialog still closes.
                            for (Map.Entry<Integer, Integer> entry : rowIds.entrySet()) {
                                if (entry.getKey().equals(getAdapterPosition())) {
                                    // The row id, the new time and the amount are all passed as
                                    // strings.
                                    myDb.updateData(String.valueOf(entry.getValue()), strDate, String.valueOf(val));
                                    // The total is read from column 0, and each row overwrites
                                    // Minvalue, so the last row read wins. For example, a single
                                    // row of 1250 sets Minvalue to 1250, saves it and shows it on
                                    // bar3 and the minvalue text. An empty cursor returns before
                                    // the list item is replaced and before the dialog closes.
                                    Cursor data3 = myDb.getListDataTotal();
                                    int countten = 0;
                                    if (data3.getCount() == 0) {
                                        data3.close();
                                        return;
                                    }
                                    while (data3.moveToNext()) {

                                        countten = data3.getInt(0);
                                        Log.d("vbn", "in edit " + countten);
                                        Home.Minvalue = countten;
                                        editor.putInt("minivalue", Home.Minvalue);
                                        editor.apply();
                                        Home.bar3.setCurrentValues(Home.Minvalue);
                                        Home.minvalue.setText(String.valueOf(Home.Minvalue));
                                        Log.d("vbn", "in edit " + countten);
                                    }
                                    data3.close();

                                    // A new item replaces the old one, so the list row shows the
                                    // same time and amount that were just written to the database.
                                    RecordModelClass currentItems = new RecordModelClass();
                                    currentItems.setTextMl(String.valueOf(val));
                                    currentItems.setmTime(strDate);
                                    // The cases pick the picture by amount. For the presets, 125
                                    // falls to the default branch and gets c100ml, 250 gets
                                    // c200ml, 375 gets c300ml, and 500 matches its case and gets
                                    // c500ml. An amount of 0 gets c100ml.
                                    switch (val) {
                                        case 100:
                                            currentItems.setmImageResourse(R.drawable.c100ml);

                                            break;
                                        case 200:
                                            currentItems.setmImageResourse(R.drawable.c200ml);
                                            break;
                                        case 300:
                                            currentItems.setmImageResourse(R.drawable.c300ml);
                                            break;
                                        case 400:
                                            currentItems.setmImageResourse(R.drawable.c400ml);
                                            break;
                                        case 500:
                                            currentItems.setmImageResourse(R.drawable.c500ml);
                                            break;

                                        case 600:
                                            currentItems.setmImageResourse(R.drawable.c600ml);
                                            break;
                                        default:
                                            if (val < 200) {
                                                currentItems.setmImageResourse(R.drawable.c100ml);
                                            } else if (val < 300) {
                                                currentItems.setmImageResourse(R.drawable.c200ml);
                                            } else if (val < 400) {
                                                currentItems.setmImageResourse(R.drawable.c300ml);
                                            } else if (val < 500) {
                                                currentItems.setmImageResourse(R.drawable.c400ml);
                                            } else if (val <= 500) {
                                                currentItems.setmImageResourse(R.drawable.c500ml);
                                            } else if (val > 500) {
                                                currentItems.setmImageResourse(R.drawable.c600ml);
                                            }

                                    }

                                    // Only the edited row is rebound, through Home's adapter,
                                    // which is assumed to show this same list.
                                    mItemLists.set(getAdapterPosition(), currentItems);
                                    Home.mAdopter.notifyItemChanged(getAdapterPosition());
                                }
                            }
                            // The preset buttons keep their highlighted look for the next time the
                            // dialog opens.
                            dialogUpdate.cancel();
                        }
                    });
                    // Each preset button highlights itself, greys the other three, shows its
                    // matching picture and sets chosenAmount to its amount.
                    onebyone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first preset sets 125 ml with picture p1; the other three
                            // handlers below mirror this for 250 ml (p2), 375 ml (p3) and 500 ml
                            // (p4).
                            onebyone.setBackgroundResource(R.drawable.btnroundback);
                            onebyone.setTextColor(Color.WHITE);
                            onebytwo.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebytwo.setTextColor(Color.GRAY);
                            onebythree.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebythree.setTextColor(Color.GRAY);
                            onebyfoure.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebyfoure.setTextColor(Color.GRAY);
                            UpdateImage.setImageResource(R.drawable.p1);
                            onebyonetext.setTextColor(Color.BLACK);
                            onebytwotext.setTextColor(Color.GRAY);
                            onebythreetext.setTextColor(Color.GRAY);
                            onebyfouretext.setTextColor(Color.GRAY);
                            chosenAmount = "125";

                        }
                    });
                    onebytwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onebyone.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebyone.setTextColor(Color.GRAY);
                            onebytwo.setBackgroundResource(R.drawable.btnroundback);
                            onebytwo.setTextColor(Color.WHITE);
                            onebythree.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebythree.setTextColor(Color.GRAY);
                            onebyfoure.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebyfoure.setTextColor(Color.GRAY);
                            UpdateImage.setImageResource(R.drawable.p2);
                            onebyonetext.setTextColor(Color.GRAY);
                            onebytwotext.setTextColor(Color.BLACK);
                            onebythreetext.setTextColor(Color.GRAY);
                            onebyfouretext.setTextColor(Color.GRAY);
                            chosenAmount = "250";
                        }
                    });
                    onebythree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onebyone.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebyone.setTextColor(Color.GRAY);
                            onebytwo.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebytwo.setTextColor(Color.GRAY);
                            onebythree.setBackgroundResource(R.drawable.btnroundback);
                            onebythree.setTextColor(Color.WHITE);
                            onebyfoure.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebyfoure.setTextColor(Color.GRAY);
                            UpdateImage.setImageResource(R.drawable.p3);
                            onebyonetext.setTextColor(Color.GRAY);
                            onebytwotext.setTextColor(Color.GRAY);
                            onebythreetext.setTextColor(Color.BLACK);
                            onebyfouretext.setTextColor(Color.GRAY);
                            chosenAmount = "375";
                        }
                    });
                    onebyfoure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onebyone.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebyone.setTextColor(Color.GRAY);
                            onebytwo.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebytwo.setTextColor(Color.GRAY);
                            onebythree.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebythree.setTextColor(Color.GRAY);
                            onebyfoure.setBackgroundResource(R.drawable.btnroundback);
                            onebyfoure.setTextColor(Color.WHITE);
                            UpdateImage.setImageResource(R.drawable.p4);
                            onebyonetext.setTextColor(Color.GRAY);
                            onebytwotext.setTextColor(Color.GRAY);
                            onebythreetext.setTextColor(Color.GRAY);
                            onebyfouretext.setTextColor(Color.BLACK);
                            chosenAmount = "500";
                        }
                    });
                    // Cancel closes the dialog and restores the look of the first option. It does
                    // not change chosenAmount.
                    cancelButn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUpdate.cancel();
                            // This resets the dialog to the look of the 125 option, but
                            // chosenAmount may still hold a different preset.
                            onebyone.setBackgroundResource(R.drawable.btnroundback);
                            onebyone.setTextColor(Color.WHITE);
                            onebytwo.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebytwo.setTextColor(Color.GRAY);
                            onebythree.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebythree.setTextColor(Color.GRAY);
                            onebyfoure.setBackgroundResource(R.drawable.btnroundbacksimple);
                            onebyfoure.setTextColor(Color.GRAY);
                            UpdateImage.setImageResource(R.drawable.p1);
                            onebyonetext.setTextColor(Color.BLACK);
                            onebytwotext.setTextColor(Color.GRAY);
                            onebythreetext.setTextColor(Color.GRAY);
                            onebyfouretext.setTextColor(Color.GRAY);
                        }
                    });
                    return true;

                case R.id.delete:
                    // For the matching position, the database row is deleted and the displayed
                    // amount is subtracted from the total. For example, a total of 1000 and a row
                    // showing "250" gives 750, which is saved under "minivalue" and the fragment
                    // is re-attached.
                    for (Map.Entry<Integer, Integer> entry : rowIds.entrySet()) {
                        if (entry.getKey().equals(getAdapterPosition())) {
                            myDb.deleteData(String.valueOf(entry.getValue()));
                            // This parses the row's text, so it throws NumberFormatException if
                            // that text is not an integer.
                            int mll = Integer.parseInt(mlText.getText().toString());
                            Home.Minvalue = Home.Minvalue - mll;
                            editor.putInt("minivalue", Home.Minvalue);
                            editor.apply();
                            ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().detach(fragemnt).attach(fragemnt).commit();

                            Log.d("ddf", entry.getKey() + " " + entry.getValue());

                        }
                    }
                    // Once the table is empty, the total is forced to 0 whatever the subtraction
                    // left.
                    Cursor left = myDb.getListData();
                    if (left.getCount() == 0) {
                        Home.Minvalue = 0;
                        editor.putInt("minivalue", Home.Minvalue);
                        editor.apply();
                    }
                    left.close();
                    // The total is shown on Home even when no row id matched the position.
                    Home.bar3.setCurrentValues(Home.Minvalue);
                    Home.minvalue.setText(String.valueOf(Home.Minvalue));

                    // The item is removed from the shared list; notifyDataSetChanged then rebinds
                    // every row, so the positions shown match the list again.
                    mItemLists.remove(getAdapterPosition());
                    Home.mAdopter.notifyItemRemoved(getAdapterPosition());
                    Home.mAdopter.notifyDataSetChanged();
                    return true;
                default:
                    // Any other menu id is left unhandled.
                    return false;
            }

        }
    }

    /**
     * Inflates R.layout.mena, whose ItemA only logs when clicked, and wraps it in a focusable,
     * WRAP_CONTENT PopupWindow stored in mDropdown. It shows that window against
     * RecordViewHOlder.imageView. Any exception is printed, and mDropdown is returned as it
     * stands, which can be null or a window from an earlier call.
     */
    private PopupWindow initiatePopupWindow() {
        try {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = mInflater.inflate(R.layout.mena, null);
            TextView itemA = layout.findViewById(R.id.ItemA);
            itemA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("vvv", "onClick: ");
                }
            });


            // Measuring with UNSPECIFIED gives the layout its natural size before the WRAP_CONTENT
            // window is built.
            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The last argument, true, makes the window focusable so it takes input while it is
            // shown.
            mDropdown = new PopupWindow(
                    layout,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);

            Drawable background = context.getResources().getDrawable(android.R.drawable.editbox_dropdown_dark_frame);
            mDropdown.setBackgroundDrawable(background);


            // The window is placed using the anchor view's bottom edge as the y offset, then
            // requested again as a dropdown under that same view.
            mDropdown.showAtLocation(RecordViewHOlder.imageView, Gravity.BOTTOM, 0, RecordViewHOlder.imageView.getBottom());
            mDropdown.showAsDropDown(RecordViewHOlder.imageView, 0, 0);

        } catch (Exception e) {
            // Failures are only printed, so callers must handle the return value themselves.
            e.printStackTrace();
        }

        return mDropdown;

    }
}
