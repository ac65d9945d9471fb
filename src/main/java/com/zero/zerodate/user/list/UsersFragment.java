/*
 * Shows the list passed in through setUsers in a RecyclerView, running it through withAdRows so
 * the ads held by AdFragment are mixed in. Both setUsers and onReadyToRefresh rebuild and resubmit
 * every row, so ads that finish loading after the users are set still appear.
 */
package com.zero.zerodate.user.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.BasicUserViewModel;
import app.user.list.UserListAdapter;

import com.zero.zerodate.common.fragment.AdFragment;

import java.util.Collections;
import java.util.List;

/**
 * The user list that other screens embed under users_fragment: the users they hand over, with an ad
 * row after every AD_INTERVAL users once the ads have loaded.
 */
public class UsersFragment extends AdFragment {
    public final UserListAdapter adapter = new UserListAdapter();
    /**
     * Starts out empty, so showRows can run before any users are set.
     */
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

    /**
     * Replaces the list rather than adding to it. For example, 12 users with 3 ads loaded give 14
     * rows, with ads after users 5 and 10.
     */
    public void setUsers(List<BasicUserViewModel> users) {
        this.users = users;
        showRows();
    }

    @Override
    public void onReadyToRefresh() {
        showRows();
    }

    private void showRows() {
        adapter.submitList(withAdRows(users));
    }
}
