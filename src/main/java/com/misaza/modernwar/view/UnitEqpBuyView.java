/*
 * A dialog showing one equipment item's icon, name, attack, defense, owned count and price, with a
 * buy button. bind stores the item and the ownership flag, calls refresh and adds the dialog to
 * the window. A purchase goes through UnitEqpBuyClickListener and BuyResponseHandler, which
 * increases ownedCount and calls refresh again. The price icons are loaded on first use and cached
 * for later refreshes.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.ArmyUnitDetail;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

public final class UnitEqpBuyView extends BaseDialogView {

    ArmyUnitDetail data;
    
    ImageView imageView;
    TextView nameText;
    TextView atkText;
    TextView defText;
    TextView ownedText;
    TextView priceText;
    Button buyButton;
    TextView limitLabel;
    
    /**
     * True when the item shown is the player's own; refresh then fills an ownedCount of zero from
     * count.
     */
    boolean isSelf;
    Drawable cashIcon,goldIcon;
    int iconSize;
    
    public UnitEqpBuyView(Context context) {
        super(R.layout.pvp_unit_eqp_buy_view, context);

        iconSize = DisplayUtil.dipToPx(context,20);
        imageView = (ImageView) findViewById(R.id.img);
        nameText = (TextView) findViewById(R.id.name);
        atkText =  (TextView) findViewById(R.id.atk_value);
        defText = (TextView) findViewById(R.id.def_value);
        ownedText = (TextView) findViewById(R.id.owed_count);
        priceText = (TextView) findViewById(R.id.price_count);
        buyButton = (Button) findViewById(R.id.buy_btn);
        limitLabel = (TextView) findViewById(R.id.limit_item_lable);
        buyButton.setOnClickListener(new UnitEqpBuyClickListener(this));
        
        
    }
    
    @Override
    public final void onClose(){
    }
    
    final void refresh(){
        imageView.setImageResource(data.iconResId);
        nameText.setText(data.name);
        atkText.setText(String.valueOf(data.attack));
        defText.setText(String.valueOf(data.defense));
        // For the player's own item, an ownedCount of zero is replaced by count, so count 3 shows
        // 3 owned; for other items zero stays zero. Because this writes into data, later refreshes
        // keep the copied value.
        if(data.ownedCount==0){
            if(isSelf){
                data.ownedCount = data.count;
            }
        }
        ownedText.setText(getContext().getString(R.string.store_owed_count,data.ownedCount));
        priceText.setText(FormatUtils.formatGrouped(data.price));
        
        // Items that cannot be bought hide both the buy button and the price, and show the limit
        // label instead.
        if(data.purchasable){
            // A priceType of 0 uses the cash icon; any other value uses the gold icon.
            if(data.priceType==0){
                if(cashIcon==null){
                    cashIcon = getContext().getResources().getDrawable(R.drawable.icn_cash);
                    // setBounds is required because setCompoundDrawables, unlike its
                    // WithIntrinsicBounds variant, draws with bounds that are already set; here
                    // they are 20 dp square.
                    cashIcon.setBounds(0, 0, iconSize, iconSize);
                }
                priceText.setCompoundDrawables(cashIcon, null, null, null);
            }else{
                if(goldIcon==null){
                    goldIcon = getContext().getResources().getDrawable(R.drawable.icn_gold);
                    goldIcon.setBounds(0, 0, iconSize, iconSize);
                }
                priceText.setCompoundDrawables(goldIcon, null, null, null);
            }
            
            buyButton.setVisibility(VISIBLE);
            limitLabel.setVisibility(GONE);
            priceText.setVisibility(VISIBLE);
        }else{
            buyButton.setVisibility(GONE);
            limitLabel.setVisibility(VISIBLE);
            priceText.setVisibility(GONE);
        }
    }

    public final void bind(ArmyUnitDetail data,boolean isSelf) {
        this.data = data;
        this.isSelf = isSelf;
        refresh();
        ViewUtils.addToWindow(this);
    }
}
