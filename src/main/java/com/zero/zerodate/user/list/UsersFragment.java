package com.zero.zerodate.user.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.BasicUserViewModel;
import app.user.list.UserListAdapter;
import app.util.Pair2;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zero.zerodate.common.fragment.AdFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user list that other screens embed under users_fragment: the users they hand over, with an ad
 * row after every AD_INTERVAL users once the ads have loaded.
 */
public class UsersFragment extends AdFragment {
    public static final int AD_INTERVAL = 5;
    public final UserListAdapter adapter = new UserListAdapter();
    private List<BasicUserViewModel> users = Collections.emptyList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public List<BasicUserViewModel> getUsers() {
        return users;
    }

    public void setUsers(List<BasicUserViewModel> users) {
        this.users = users;
        showRows();
    }

    @Override
    public void onReadyToRefresh() {
        showRows();
    }

    private void showRows() {
        List<Pair2<BasicUserViewModel, UnifiedNativeAd>> rows = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            rows.add(new Pair2<>(users.get(i), null));
            int ad = (i + 1) / AD_INTERVAL - 1;
            if ((i + 1) % AD_INTERVAL == 0 && ad < disposables.size()) {
                rows.add(new Pair2<>(null, disposables.get(ad)));
            }
        }
        adapter.submitList(rows);
    }
}
