/*
 * Shows recommended apps in a two-column grid with item spacing, filled from
 * TxtImgGridDataUtils.getRecomandData when the activity is created, and opens a bottom add dialog
 * when the add view is tapped. The list field and the click are wired by ButterKnife in
 * onCreateView and released in onDestroyView.
 */
package top.evrilin.cjtong.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.OtherAppsNewsAdapter;
import top.evrilin.cjtong.ui.view.BottomAddDialog;
import top.evrilin.cjtong.ui.view.common.SpaceItemDecoration;
import top.evrilin.cjtong.utils.common.TxtImgGridDataUtils;

public class TabAppFragment extends BaseFragment {

    RecyclerView rvList;
    Unbinder bind;

    public static TabAppFragment newInstance() {
        return new TabAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_fragment, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        OtherAppsNewsAdapter otherAppsNewsAdapter = new OtherAppsNewsAdapter(R.layout.other_app_item);
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvList.addItemDecoration(new SpaceItemDecoration(10));
        rvList.setAdapter(otherAppsNewsAdapter);
        otherAppsNewsAdapter.setNewData(TxtImgGridDataUtils.getRecomandData(getActivity()));
    }

    /**
     * Called by the binding's click listener for ll_main_add; any other view id is ignored, and
     * each tap builds a fresh dialog.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ll_main_add) {
            BottomAddDialog bottomAddDialog = new BottomAddDialog(getActivity());
            bottomAddDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvList and detaches the add view's click listener.
        bind.unbind();
    }
}
