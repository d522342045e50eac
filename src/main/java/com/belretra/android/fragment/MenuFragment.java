/*
 * Shows a menu as a vertical list inside a fragment whose host is expected to be Home.
 * onCreateView inflates the binding, turns the stored night-mode flag into a theme label and gives
 * the list a linear layout. Later, showMenu hands a MenuRoot to populateMenu, which builds a
 * MenuAdapter from that menu and the label. Because populateMenu writes to binding, showMenu needs
 * onCreateView to have run first. Each resume asks the Home host to update its menu state with
 * true.
 */
package com.belretra.android.fragment;

import app.adapters.MenuAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.utility.SharedPrefManager;

import app.binding.FragmentMenuBinding;

public class MenuFragment extends Fragment {

    public FragmentMenuBinding binding;
    public MenuAdapter adapter;
    public String themeLabel = "";

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentMenuBinding.inflate(inflater, container, false);

        // The label is read only here, before any adapter exists, so a later preference change
        // reaches the adapter only when the view is created again.
        loadThemeLabel();
        setupRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHomeMenuVisible();
    }

    /**
     * Public entry point for showing the menu
     */
    public void showMenu(MenuRoot menu) {
        populateMenu(menu);
    }

    // ---------------- Helpers ----------------

    public final void setupRecyclerView() {

        LinearLayoutManager lm = new LinearLayoutManager(requireContext());
        binding.categories.setLayoutManager(lm);
        binding.categories.setItemAnimator(new DefaultItemAnimator());
    }

    public final void populateMenu(MenuRoot menu) {

        // requireActivity and requireContext below throw when the fragment has no host, so a
        // detached fragment returns before reaching them.
        if (!isAdded()) return;

        if (requireActivity() instanceof Home) {
            adapter = new MenuAdapter(requireContext(), menu, themeLabel);
            binding.categories.setAdapter(adapter);
        }
    }

    public final void loadThemeLabel() {
        // An unset flag reads as false, which gives the "Day Mode" label.
        boolean isNightMode = SharedPrefManager.read("setting_night_mode", false);
        themeLabel = isNightMode ? "Night" : "Day Mode";
    }

    public final void setHomeMenuVisible() {
        if (requireActivity() instanceof Home) {
            ((Home) requireActivity()).updateMenuState(true);
        }
    }
}
