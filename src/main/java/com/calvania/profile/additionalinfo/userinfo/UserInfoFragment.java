/*
 * Fills the user info screen through two chained server calls. onCreateView inflates the layout
 * and asks ServiceHandler for the user's info. The response fills the name and details texts, then
 * asks for the province list through showProvinces, which loads the titles into the
 * SpinnerWithSearch and selects the user's province. A failure in either call shows the server's
 * message through AppStoreNavigator.
 */
package com.calvania.profile.additionalinfo.userinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvania.App;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.prod.R;
import com.calvania.profile.additionalinfo.userinfo.viewmodel.server.ServerUserInfoResponse;
import com.calvania.profile.additionalinfo.viewmodel.ProvinceList;
import com.calvania.profile.additionalinfo.viewmodel.province.Province;
import com.calvania.util.StringFormatter;
import com.calvania.view.AppStoreNavigator;
import com.calvania.view.ContentFragment;
import com.calvania.view.string_item_searcher.SpinnerWithSearch;

import java.util.ArrayList;

/**
 * The signed-in user's info from the server, and the province picked from the server's provinces.
 */
public class UserInfoFragment extends ContentFragment {

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        // A new request starts each time the view is created, and the callback writes into this
        // captured view rather than into fields.
        ServiceHandler.getUserInfo(new ServiceCallback<ServerUserInfoResponse>() {
            @Override
            public void onResponse(ServerUserInfoResponse info) {
                ((TextView) view.findViewById(R.id.tv_userInfo_name)).setText(info.getDisplayName());
                ((TextView) view.findViewById(R.id.tv_userInfo_details)).setText(StringFormatter.format(view.getContext().getString(
                        R.string.userInfo_details, info.getBirthDate(), info.getCardNo(), info.getShortHomeAddress())));
                // The provinces are requested only after the user info arrives, because the
                // selection needs the user's province id.
                showProvinces(view.findViewById(R.id.spinner_userInfo_province), info.getInfos().getProvinceId());
            }

            @Override
            public void onErrorResponse(String message) {
                AppStoreNavigator.showMessage(App.getContext(), message);
            }
        });
        return view;
    }

    // The server's provinces in the picker, the user's own chosen
    private static void showProvinces(final SpinnerWithSearch spinner, final int provinceId) {
        ServiceHandler.getProvinces(new ServiceCallback<ProvinceList>() {
            @Override
            public void onResponse(ProvinceList provinceList) {
                ArrayList<String> titles = new ArrayList<>();
                // Stays -1 when no province matches the user's id, and -1 is what the spinner then
                // receives.
                int selected = -1;
                for (Province province : provinceList.getProvinces()) {
                    // The index is taken before the title is added, so it is the matching title's
                    // position: for ids 3, 7 and 9 with provinceId 7 it becomes 1; with duplicate
                    // ids the last match wins.
                    if (province.getId() == provinceId)
                        selected = titles.size();
                    titles.add(province.getTitle());
                }
                // The items are set before the selection, so the index refers to the new list.
                spinner.setItems(titles);
                spinner.setSelectedItem(selected);
            }

            @Override
            public void onErrorResponse(String message) {
                AppStoreNavigator.showMessage(App.getContext(), message);
            }
        });
    }
}
