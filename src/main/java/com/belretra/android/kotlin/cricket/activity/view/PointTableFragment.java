/*
 * Shows a point table as a vertical list: onCreateView inflates the layout, getIds finds and sets
 * up the RecyclerView, and the Entity list read from the fragment arguments under
 * "point_table_list" is handed to a PointTableAdapter that feeds the rows.
 */
package com.belretra.android.kotlin.cricket.activity.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.kotlin.cricket.activity.adapter.PointTableAdapter;
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Entity;

import java.util.List;

public class PointTableFragment extends Fragment {

    RecyclerView point_table_recycler;
    private List<Entity> pointTableList;
    PointTableAdapter pointTableAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_point_table,
                container, false);

        // Must run before the adapter is set, since it assigns point_table_recycler; with no
        // arguments the list keeps its layout manager but never gets an adapter or rows.
        getIds(layout);


        if(getArguments() != null){
            pointTableList= getArguments().getParcelableArrayList("point_table_list");
            pointTableAdapter = new PointTableAdapter(getContext(), pointTableList);
            point_table_recycler.setAdapter(pointTableAdapter);

        }
        return layout;
    }

    private void getIds(View v) {
        point_table_recycler = (RecyclerView) v.findViewById(R.id.point_table_recycler);

        // The list scrolls vertically, one Entity per row, with the default add, remove and change
        // animations.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        point_table_recycler.setLayoutManager(linearLayoutManager);
        point_table_recycler.setItemAnimator(new DefaultItemAnimator());



    }
}
