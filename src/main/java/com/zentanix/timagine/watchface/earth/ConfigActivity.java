/*
 * Shows a settings list, built in code, whose rows and colours come from a subclass. Picking a row
 * stores that row's id under "weekStart" in TinyDB. It then shows the subclass's reset list with
 * the picked row put back from the original list, so only that row keeps its first colour.
 */
package com.zentanix.timagine.watchface.earth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevel.common.bean.ChoiceBean;
import com.lanlevel.common.func.TinyDB;

import java.util.ArrayList;

/**
 * Settings list: each row is a ChoiceBean shown in its colour; a pick stores its id as "weekStart"
 * and shows the list from resetChoiceBeans, the picked row keeping its getChoiceBeans colour.
 */
public abstract class ConfigActivity extends Activity implements AdapterView.OnItemClickListener {

    private ListView listView;

    protected abstract ArrayList<ChoiceBean> getChoiceBeans();

    protected abstract ArrayList<ChoiceBean> resetChoiceBeans(int centralPosition);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        showBeans(getChoiceBeans());
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taken from a freshly built original list, so the bean carries its unpicked colour rather
        // than the reset one.
        ChoiceBean picked = getChoiceBeans().get(position);
        new TinyDB(this).putInt("weekStart", picked.getId());
        ArrayList<ChoiceBean> beans = resetChoiceBeans(position);
        beans.set(position, picked);
        showBeans(beans);
    }

    private void showBeans(ArrayList<ChoiceBean> beans) {
        // A new adapter is installed for each list. simple_list_item_1 rows are TextViews, so the
        // cast in getView holds, and each label is the bean's toString, its name.
        listView.setAdapter(new ArrayAdapter<ChoiceBean>(this, android.R.layout.simple_list_item_1, beans) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(getItem(position).getColor());
                return view;
            }
        });
    }
}
