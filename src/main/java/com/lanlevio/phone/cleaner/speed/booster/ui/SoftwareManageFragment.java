/*
 * Lists the installed apps that have a launcher entry. The list is loaded on a background thread
 * while the progress layout shows; then the heading gives the number of apps and the list their
 * names. Tapping an app shares its store link through the system share sheet. The views
 * are bound by SoftwareManageFragment_ViewBinding.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.Unbinder;

public class SoftwareManageFragment extends Fragment implements AdapterView.OnItemClickListener {

    ListView mListVIew;
    View mProgressBar;
    TextView mProgressText;
    TextView mTopText;

    private Unbinder unbinder;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.softwaremanage, container, false);
        unbinder = new SoftwareManageFragment_ViewBinding(this, view);

        mProgressBar.setVisibility(View.VISIBLE);
        mProgressText.setText(R.string.tx_loading_apps);
        mListVIew.setOnItemClickListener(this);

        final PackageManager pm = requireContext().getPackageManager();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<User> apps = loadApps(pm);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showApps(apps);
                    }
                });
            }
        }).start();
        return view;
    }

    /**
     * One row per package that has a launcher activity: label, package id, flag 0, no children.
     */
    private static ArrayList<User> loadApps(PackageManager pm) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        ArrayList<User> apps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            if (seen.add(packageName)) {
                String label = info.activityInfo.applicationInfo.loadLabel(pm).toString();
                apps.add(new User(label, packageName, 0, null));
            }
        }
        return apps;
    }

    private void showApps(ArrayList<User> apps) {
        // The view may be gone when the user left before loading finished.
        if (unbinder == null) {
            return;
        }
        mTopText.setText(apps.size() + " " + getString(R.string.tx_apps_installed));
        mListVIew.setAdapter(new AppAdapter(requireContext(), apps));
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User app = (User) parent.getItemAtPosition(position);
        Intent shareInt = new Intent(Intent.ACTION_SEND);
        shareInt.setType("text/plain");
        shareInt.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + app.getAppid());
        startActivity(Intent.createChooser(shareInt, getString(R.string.tx_share)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Shows each app's name in a plain one-line row.
     */
    static class AppAdapter extends ArrayAdapter<User> {

        AppAdapter(Context context, List<User> apps) {
            super(context, android.R.layout.simple_list_item_1, apps);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) super.getView(position, convertView, parent);
            row.setText(getItem(position).getAppname());
            return row;
        }
    }
}
