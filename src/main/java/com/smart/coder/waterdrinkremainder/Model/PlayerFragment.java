/*
 * Shows a dialog grid of cup sizes whose rows come from DatabaseHelper.getJustValue, with column 0
 * parsed as an int. Tapping a cell gives it the filled "c" image, returns the earlier cell to its
 * "s" image and writes the size into static fields and views on Home. OK saves the size and the
 * tapped position to the "sss" preferences. Cancel restores the size at the position saved there.
 * textlist and withoutML are reloaded from the database, while mlists backs the adapter and is
 * changed in place. showCustomSizeDialog relies on myDb and adopter, so it needs onCreateView to
 * have run first.
 */
package com.smart.coder.waterdrinkremainder.Model;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.smart.coder.waterdrinkremainder.Adopters.Adopter;
import com.smart.coder.waterdrinkremainder.Adopters.DatabaseHelper;
import com.smart.coder.waterdrinkremainder.Home;
import com.smart.coder.waterdrinkremainder.R;

import java.util.ArrayList;

public class PlayerFragment extends DialogFragment {

    GridView gridView;
    Adopter adopter;
    Gson gson = new Gson();
    /**
     * value is 0 until the cup list is first built and 11 afterwards. It is the guard that keeps
     * mlists from being filled twice.
     */
    int value = 0, cupState = 0;
    DatabaseHelper myDb;
    Button SwtichOk, SwitchCancel,canceltxt, oktxt;
    /**
     * oldstate is the cell tapped before, and its image is reset on the next tap. It starts at 0,
     * so the first cup counts as already chosen. curnPostion is the last tapped cell, and the OK
     * button reads it.
     */
    int curnPostion,newstate, defaultMlText, NewMlValue = 50, oldstate = 0, CurnOldPostion;
    SharedPreferences sharedpref;
    SharedPreferences.Editor editor;
    EditText newMlValue;
    Button CustomizeButton;
    Dialog dialog;
    String[] mlText = {"100",
            "200",
            "300",
            "400",
            "500"};

    /**
     * Backs the grid adapter. Cups are edited in place, and notifyDataSetChanged redraws them.
     */
    private ArrayList<CupModelClass> mlists = new ArrayList<>();
    /**
     * Holds the same database rows as textlist, in the same order, already parsed to int.
     */
    ArrayList<Integer> withoutML = new ArrayList<Integer>();
    /**
     * Gives the unselected images for positions 0 to 4. Any later position gets s600ml instead.
     */
    int[] logos = {R.drawable.s100ml, R.drawable.s200ml, R.drawable.s300ml, R.drawable.s400ml, R.drawable.s500ml};
    ArrayList<String> arrPackage = new ArrayList<>();
    public ArrayList<Integer> imagesList = new ArrayList<>();
    public ArrayList<String> textlist = new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category, null);

        gridView = view.findViewById(R.id.gridview);
        CustomizeButton = view.findViewById(R.id.customizeButton);

        SwtichOk = view.findViewById(R.id.SwitchCupOk);
        SwitchCancel = view.findViewById(R.id.SwitchCupCancel);
        myDb = new DatabaseHelper(getContext());

        sharedpref = getActivity().getSharedPreferences("sss", Context.MODE_PRIVATE);
        editor = sharedpref.edit();
        // Each row's column 0 holds one cup size as text. Rows are read in cursor order, and that
        // order fixes each cup's grid position.
        Cursor justValue = myDb.getJustValue();

        // textlist and withoutML are cleared first so that inflating the view again does not
        // append duplicate rows. Column 0 must parse as an int, or parseInt throws.
        textlist.clear();
        withoutML.clear();
        while (justValue.moveToNext()) {
            String sizeText = justValue.getString(0);
            textlist.add(sizeText + "");
            withoutML.add(Integer.parseInt(justValue.getString(0)));

        }
        justValue.close();

        // Build the cup list only once per fragment instance
        if (value == 0) {
            for (int imageCount = 0; imageCount < textlist.size(); imageCount++) {

                if (imageCount < logos.length) {
                    imagesList.add(logos[imageCount]);
                } else {
                    imagesList.add(R.drawable.s600ml);
                }

            }
            // imagesList was sized from textlist, so each index pairs one image with one size
            // text. Every cup starts with the selected flag true.
            for (int imageCount = 0; imageCount < imagesList.size(); imageCount++) {
                mlists.add(new CupModelClass(imagesList.get(imageCount), textlist.get(imageCount),true));

            }
            value += 11;
        }

        // A new adapter is made on each inflate, but it wraps the same mlists, so earlier image
        // changes carry over.
        adopter = new Adopter(mlists, getActivity());
        gridView.setAdapter(adopter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Log.d("ggh", "itt " + oldstate);
                // The rows are read again on each tap, so values added through
                // showCustomSizeDialog are included.
                Cursor justValue = myDb.getJustValue();

                textlist.clear();
                withoutML.clear();
                while (justValue.moveToNext()) {
                    String sizeText = justValue.getString(0);
                    textlist.add(sizeText + "");
                    withoutML.add(Integer.parseInt(justValue.getString(0)));

                }
                justValue.close();
                for (int i = 0; i < textlist.size(); i++) {
                    Log.d("bnb", position + ": " + textlist.get(i));
                }
                // position indexes mlists and the reloaded lists alike, so mlists.get below needs
                // position to be below mlists.size().
                newstate = position;

                final CupModelClass cmc = mlists.get(position);

                // Reset the previously selected cup to its unselected image
                if (oldstate == 0 && newstate!=0) {
                    mlists.get(oldstate).setCupImageResourse(R.drawable.s100ml);
                    adopter.notifyDataSetChanged();
                }
                if (oldstate == 1) {
                    mlists.get(oldstate).setCupImageResourse(R.drawable.s200ml);
                    adopter.notifyDataSetChanged();
                } else if (oldstate == 2) {
                    mlists.get(oldstate).setCupImageResourse(R.drawable.s300ml);
                    adopter.notifyDataSetChanged();
                } else if (oldstate == 3) {
                    mlists.get(oldstate).setCupImageResourse(R.drawable.s400ml);
                    adopter.notifyDataSetChanged();
                } else if (oldstate == 4) {
                    mlists.get(oldstate).setCupImageResourse(R.drawable.s500ml);
                    adopter.notifyDataSetChanged();
                } else if (oldstate > 4) {
                    mlists.get(oldstate).setCupImageResourse(R.drawable.s600ml);
                    adopter.notifyDataSetChanged();
                }


                // These two ifs are separate, and for newstate 0 exactly one of them runs,
                // depending on oldstate. Here the labels show 100, while assingMinvalue ends up as
                // the parsed row 0 value.
                if (newstate == 0 && oldstate!=0) {
                    cmc.setCupImageResourse(R.drawable.c100ml);
                    adopter.notifyDataSetChanged();
                    Home.assingMinvalue = 100;
                    Home.mliImage.setImageResource(R.drawable.c100ml);
                    Home.customimage.setImageResource(R.drawable.c100ml);
                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));
                    Home.assingMinvalue = Integer.parseInt(textlist.get(position));

                }
                // Each branch gives the tapped cup its filled image, copies it to both Home
                // images, and shows the size from withoutML in the label and heading. It then sets
                // assingMinvalue again from textlist, which holds the same number because both
                // lists came from the same rows. All positions above 4 share c600ml.
                if (newstate == 0 && oldstate == 0) {
                    cmc.setCupImageResourse(R.drawable.c100ml);
                    Home.customimage.setImageResource(R.drawable.c100ml);
                    adopter.notifyDataSetChanged();
                    // The rows were just reloaded, so a cup added through showCustomSizeDialog and
                    // stored in the database is found at its index here.
                    Home.assingMinvalue = withoutML.get(newstate);
                    Home.mliImage.setImageResource(R.drawable.c100ml);
                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));
                    Home.assingMinvalue = Integer.parseInt(textlist.get(position));

                } else if (newstate == 1) {
                    cmc.setCupImageResourse(R.drawable.c200ml);
                    Home.customimage.setImageResource(R.drawable.c200ml);
                    adopter.notifyDataSetChanged();
                    Home.assingMinvalue = withoutML.get(newstate);

                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c200ml);
                    Home.assingMinvalue = Integer.parseInt(textlist.get(position));
                } else if (newstate == 2) {
                    cmc.setCupImageResourse(R.drawable.c300ml);
                    Home.customimage.setImageResource(R.drawable.c300ml);
                    adopter.notifyDataSetChanged();
                    Home.assingMinvalue = withoutML.get(newstate);

                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c300ml);
                    Home.assingMinvalue = Integer.parseInt(textlist.get(position));

                } else if (newstate == 3) {
                    cmc.setCupImageResourse(R.drawable.c400ml);
                    Home.customimage.setImageResource(R.drawable.c400ml);
                    adopter.notifyDataSetChanged();
                    Home.assingMinvalue = withoutML.get(newstate);

                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c400ml);
                    Home.assingMinvalue = Integer.parseInt(textlist.get(position));

                } else if (newstate == 4) {
                    cmc.setCupImageResourse(R.drawable.c500ml);
                    Home.customimage.setImageResource(R.drawable.c500ml);
                    adopter.notifyDataSetChanged();
                    Home.assingMinvalue = withoutML.get(newstate);

                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c500ml);
                    Home.assingMinvalue = Integer.parseInt(textlist.get(position));

                } else if (newstate > 4) {
                    cmc.setCupImageResourse(R.drawable.c600ml);
                    Home.customimage.setImageResource(R.drawable.c600ml);
                    adopter.notifyDataSetChanged();
                    Home.assingMinvalue = withoutML.get(newstate);

                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c600ml);
                    Home.assingMinvalue = Integer.parseInt(textlist.get(position));

                }

                // This is saved for the next tap's reset and for the OK button. Nothing is written
                // to preferences until OK is pressed.
                oldstate = position;
                curnPostion = position;
            }

        });

        CustomizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home.pf is dismissed before the second dialog opens. That dialog shows Home.pf
                // again when either of its buttons is pressed.
                Home.pf.dismiss();
                showCustomSizeDialog();
            }
        });

        SwitchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Home.pf.dismiss();

                // Restore the last confirmed cup selection
                // The default is 0 when OK has never been pressed, so cancel then restores the
                // first cup.
                CurnOldPostion = sharedpref.getInt("curnOldPostion", 0);

                Log.d("ssoo", "ifels: " + CurnOldPostion);
                Log.d("ffuu", "can" + Home.assingMinvalue);
                Log.d("ffuu", "as " + Home.assingMinvalue);

                // The saved position chooses the image, and all positions above 4 share c600ml.
                // textlist.get needs the saved position to be below the number of rows loaded now.
                if (CurnOldPostion == 0) {
                    Home.assingMinvalue = Integer.parseInt(textlist.get(CurnOldPostion));
                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c100ml);
                    Home.customimage.setImageResource(R.drawable.c100ml);
                } else if (CurnOldPostion == 1) {
                    Home.assingMinvalue = Integer.parseInt(textlist.get(CurnOldPostion));
                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c200ml);
                    Home.customimage.setImageResource(R.drawable.c200ml);
                } else if (CurnOldPostion == 2) {
                    Home.assingMinvalue = Integer.parseInt(textlist.get(CurnOldPostion));
                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c300ml);
                    Home.customimage.setImageResource(R.drawable.c300ml);
                } else if (CurnOldPostion == 3) {
                    Home.assingMinvalue = Integer.parseInt(textlist.get(CurnOldPostion));
                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c400ml);
                    Home.customimage.setImageResource(R.drawable.c400ml);
                } else if (CurnOldPostion == 4) {
                    Home.assingMinvalue = Integer.parseInt(textlist.get(CurnOldPostion));
                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c500ml);
                    Home.customimage.setImageResource(R.drawable.c500ml);
                } else if (CurnOldPostion > 4) {
                    Home.assingMinvalue = Integer.parseInt(textlist.get(CurnOldPostion));
                    Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                    Home.mliImage.setImageResource(R.drawable.c600ml);
                    Home.customimage.setImageResource(R.drawable.c600ml);
                    Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));

                }
                // The heading is set after the chain, so each branch updates it, including the
                // branches that did not set it themselves.
                Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));

            }
        });

        SwtichOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If no cell was tapped since the view was created, curnPostion is 0 and the first
                // size is saved.
                Home.assingMinvalue = Integer.parseInt(textlist.get(curnPostion));

                // The size is stored under "assingvalue". apply writes in the background, so this
                // click does not wait for the disk.
                editor.putInt("assingvalue", Home.assingMinvalue);
                editor.apply();
                Home.mlitext.setText(String.valueOf(Home.assingMinvalue));
                Home.headingMltext.setText(String.valueOf(Home.assingMinvalue));
                Home.pf.dismiss();

                // Remember the confirmed selection for a later cancel
                CurnOldPostion = curnPostion;
                // The confirmed position is saved under its own key, and the Cancel button later
                // reads it back.
                editor.putInt("curnOldPostion", CurnOldPostion);
                editor.apply();

                Log.d("ssrr", "ok " + CurnOldPostion);

            }
        });

        return view;
    }

    /**
     * Builds a plain Dialog from second_dialog for entering one new size. Both buttons close it
     * and show Home.pf again using Home.fm.
     */
    public void showCustomSizeDialog() {
        dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.second_dialog);
        oktxt = dialog.findViewById(R.id.okText);
        canceltxt = dialog.findViewById(R.id.cancelText);

        newMlValue = dialog.findViewById(R.id.newMLvalue);
        dialog.show();
        oktxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // The grid reappears before the input is checked, so text that is not a number
                // still returns the user to the grid.
                Home.pf.show(Home.fm, "what");

                // Each reload parses the stored text as an int, so only a whole number is stored;
                // other text adds no cup.
                try {
                    Integer.parseInt(String.valueOf(newMlValue.getText()));
                } catch (NumberFormatException e) {
                    return;
                }
                // The text is stored exactly as typed, and the in-memory lists then grow so the
                // grid shows the new cup at once. For example, typing "250" stores "250", adds
                // "250 ml" to textlist and adds a cup labelled "250". The " ml" entry lasts until
                // the next tap reloads textlist from the database.
                myDb.insertDataOfCustom(String.valueOf(newMlValue.getText()));
                imagesList.add(R.drawable.s600ml);
                Log.d("ffg", "onClick: " + newMlValue.getText());
                textlist.add(newMlValue.getText().toString() + " ml");

                mlists.add(new CupModelClass(R.drawable.s600ml, "" + newMlValue.getText().toString(), true));
                adopter.notifyDataSetChanged();
                arrPackage.add(String.valueOf(newMlValue.getText().toString() + " ml"));

            }
        });
        // Closes the entry dialog without storing anything or changing any list.
        canceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();

                Home.pf.show(Home.fm, "what");
            }
        });
    }


}
