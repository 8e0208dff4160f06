/*
 * Lists rival players from the shared AppBase.rivalList and shows a header for the current glory
 * holder. When a list is cached, onShow draws it at once and asks for an update. When nothing is
 * cached, it shows loading and asks for the list. Each request carries the ids already held, and
 * the action code given to fetchRivals is passed on to the RivalsTask callback. Closing clears the
 * main activity's references to this dialog and refreshes its status.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.Rival;
import com.misaza.modernwar.resource.ResourceIds;
import com.misaza.modernwar.view.adapter.RivalsAdapter;

public final class RivalsDialog extends BaseDialogView {

    public RivalsDialog(Context context)
    {
        super(R.layout.rivals_dialog_view, context);
        refreshButton = (Button)findViewById(R.id.refresh_btn);
        rivalsList = (ListView)findViewById(R.id.rivals_item_listview);
        refreshButton.setOnClickListener(new RefreshRivalsClickListener(this));
        gloryLayout = (LinearLayout)findViewById(R.id.glory_llayout);
        gloryNameText = (TextView)findViewById(R.id.glory_name);
        gloryNationImage = (ImageView)findViewById(R.id.glory_nation_img);
        // Reads AppBase.profile, so a profile must be loaded before this dialog is built; canClose
        // starts false only at level 2 with guide step 3.
        if(AppBase.profile.level == 2 && AppBase.instance.getGuideStep() == 3)
            canClose = false;
        gloryNationImage.setOnClickListener(new GloryClickListener(this));
    }

    /**
     * Renders the cached rival list and glory header.
     */
    public final void refreshList() {
    	// A null or empty list shows the no-data message and leaves the header and list view
    	// untouched.
    	if(AppBase.rivalList == null || AppBase.rivalList.size() == 0){
    		showMessage(R.string.common_no_data_rivals);
            return;
    	}
    	
    	// INVISIBLE rather than GONE keeps the header's space in the layout when there is no glory
    	// holder.
    	if (AppBase.gloryHolder != null) {
            gloryNameText.setText(AppBase.gloryHolder.name);
            gloryNationImage
                    .setImageResource(ResourceIds
                            .getFlagMedium(AppBase.gloryHolder.nation));
            gloryLayout.setVisibility(View.VISIBLE);
        } else {
            gloryLayout.setVisibility(View.INVISIBLE);
        }
        
        // The adapter is created once; later calls pass it the current shared list.
        if(rivalsAdapter == null)
        {
            rivalsAdapter = new RivalsAdapter(getContext(), AppBase.rivalList);
            rivalsList.setAdapter(rivalsAdapter);
        } else{
        	rivalsAdapter.setItems(AppBase.rivalList);
        }
        // The list view is moved into contentLayout only when it is not already attached there.
        if(rivalsList.getParent() == null)
        {
            contentLayout.removeAllViews();
            contentLayout.addView(rivalsList);
        }
    }

    /**
     * Reruns onShow's choice between drawing the cache and loading from scratch.
     */
    public final void refresh() {
        onShow();
    }

    @Override
    public final void onShow() {
    	// A cached list is shown right away while the update request runs, so the user never waits
    	// on a blank dialog in that case.
    	if(AppBase.rivalList == null || AppBase.rivalList.size() == 0){
    		showLoading();
            fetchRivals(1);
    	}else{
    		refreshList();
    		fetchRivals(9);
    	}

    }

    @Override
    public final void onClose() {
        MainActivity.instance.rivalsDialog = null;
        MainActivity.instance.currentView = null;
        MainActivity.instance.refreshStatus();
    }

    public final void fetchRivals(int action) {
    	// Current rival ids are sent as a ";"-separated list
    	StringBuilder builder = new StringBuilder();
        // For example, rivals with ids 12, 40 and 7 give "12;40;7"; a null or empty list sends no
        // ids.
        if(AppBase.rivalList != null && AppBase.rivalList.size() > 0)
            for(int i = 0; i < AppBase.rivalList.size(); i++)
            {
                Rival rival = (Rival)AppBase.rivalList.get(i);
                if(i > 0)
                    builder.append(";");
                builder.append(rival.id);
            }

        GameApi.getInstance().getRivalsList(new RivalsTask(this, getContext(), action), builder.toString());
        
    }

    RivalsAdapter rivalsAdapter;

    Button refreshButton;

    ListView rivalsList;
    
    ImageView gloryNationImage;

    TextView gloryNameText;

    LinearLayout gloryLayout;
}
