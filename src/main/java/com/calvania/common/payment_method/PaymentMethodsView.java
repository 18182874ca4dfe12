/*
 * Builds a vertical payment picker from a list of payment methods: an online method becomes a row
 * of bank gateway views under a radio button, and cash on delivery becomes a single radio row. The
 * selection lives in the two radio buttons plus the selected flag on each BankGatewayView, and
 * gateway taps come back through onBankGatewaySelected. Callers read the choice through
 * getSelectedPaymentMethod or the pay button listener, both of which build a SelectedPaymentMethod
 * with method id 1 for online or 4 for cash on delivery. addPaymentMethods must run before any
 * selection or lookup, because it creates the radios and the gateway views.
 */
package com.calvania.common.payment_method;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvania.prod.R;
import com.calvania.view.AppStoreNavigator;
import com.calvania.purchase.payment.data.viewmodel.BankGateway;
import com.calvania.purchase.payment.data.viewmodel.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodsView extends LinearLayout implements BankGatewayView.PaymentMethodSelectListener {

    /**
     * Null means pay button taps do nothing.
     */
    private OnPayButtonClickListener payButtonListener;
    /**
     * Replaced by the gateways of each online method that is added; index i here is matched
     * against index i of bankGatewayViews when selecting and clearing.
     */
    private ArrayList<BankGateway> bankGateways = new ArrayList<>();
    /**
     * Grows by one view per gateway, in the order the gateways are added, and is never cleared.
     */
    private List<BankGatewayView> bankGatewayViews = new ArrayList<>();
    /**
     * Null until a cash on delivery method is added, which is why most uses check it first.
     */
    private RadioButton cashOnDeliveryRadio;
    /**
     * Null until an online method is added; it points at the radio of the last online row added.
     */
    private RadioButton onlineRadio;

    public PaymentMethodsView(Context context) {
        super(context);
        init();
    }

    public PaymentMethodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentMethodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PaymentMethodsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Sets up an empty full-width container with wrap-content height; all children are added later
     * by addPaymentMethods.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );


    }

    /**
     * Loops over bankGateways but indexes bankGatewayViews, so the views list must be at least as
     * long as the gateways list.
     */
    private void clearBankSelection() {
        for (int i = 0; i < bankGateways.size(); i++) {
            bankGatewayViews.get(i).setSelected(false);
        }
    }

    /**
     * Compares gateways by id, selects the one match and deselects the rest, then makes online the
     * active method. For example, with gateway ids 5 and 7, selecting 7 leaves view 0 unselected
     * and view 1 selected. onlineRadio is already set by then, because gateway views only exist
     * after an online row is built.
     */
    @Override
    public void onBankGatewaySelected(BankGateway bankGateway) {
        for (int i = 0; i < bankGateways.size(); i++) {
            if (bankGateways.get(i).getId() == bankGateway.getId()) {
                bankGatewayViews.get(i).setSelected(true);
            }else {
                bankGatewayViews.get(i).setSelected(false);
            }
        }

        onlineRadio.setChecked(true);

        if(cashOnDeliveryRadio != null){
            cashOnDeliveryRadio.setChecked(false);
        }
    }

    /**
     * Only OnlinePaymentMethod and CashOnDeliveryPaymentMethod entries produce rows; any other
     * type is skipped. Rows appear in list order.
     */
    public void addPaymentMethods(ArrayList<PaymentMethod> paymentMethods, boolean displayPayButton) {
        for (int i = 0; i < paymentMethods.size(); i++) {
            if(paymentMethods.get(i) instanceof OnlinePaymentMethod){
                View OnLinePaymentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_online_payment_method, this, false);
                OnlinePaymentMethod onlinePaymentMethod = (OnlinePaymentMethod) paymentMethods.get(i);
                this.bankGateways = onlinePaymentMethod.getBankGateways();
                LinearLayout bankGatewaysContainer = OnLinePaymentView.findViewById(R.id.ll_paymentMethod_bangGateWaysContainer);

                // With the weight sum equal to the gateway count and each view given weight 1 with
                // zero width, the gateways share the row equally. For example, 4 gateways each get
                // a quarter of the width, at a fixed height of 80dp.
                bankGatewaysContainer.setWeightSum(onlinePaymentMethod.getBankGateways().size());
                for (int j = 0; j < onlinePaymentMethod.getBankGateways().size(); j++) {
                    BankGatewayView bankGatewayView = new BankGatewayView(getContext(), this, onlinePaymentMethod.getBankGateways().get(j), this);
                    bankGatewaysContainer.addView(bankGatewayView);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, AppStoreNavigator.dpToPx(getContext(), 80));
                    layoutParams.weight = 1f;
                    bankGatewayView.setLayoutParams(layoutParams);

                    // The gateway id is stored as the view tag and later read back with a long
                    // cast, so the id must be boxed as a Long.
                    bankGatewayView.setTag(bankGateways.get(j).getId());

                    this.bankGatewayViews.add(bankGatewayView);
                }


                // The pay button is made visible only on request. A tap reports online, method 1,
                // with the currently selected gateway id, which is 0 when no gateway is selected.
                if(displayPayButton){
                    Button button = OnLinePaymentView.findViewById(R.id.btn_paymentMethod_payment);
                    button.setVisibility(VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(payButtonListener != null){
                                SelectedPaymentMethod paymentMethod = new SelectedPaymentMethod();
                                paymentMethod.methodId = 1;
                                paymentMethod.bankGatewayId = getCurrentSelectedBankGatewayId();
                                payButtonListener.onClick(paymentMethod);

                            }
                        }
                    });
                }

                // Tapping the online row switches the radios but leaves any gateway selection
                // unchanged.
                OnLinePaymentView.findViewById(R.id.rl_payment_paymentMethodContainer).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onlineRadio.setChecked(true);
                        if(cashOnDeliveryRadio != null){
                            cashOnDeliveryRadio.setChecked(false);
                        }

                    }
                });

                TextView title = OnLinePaymentView.findViewById(R.id.tv_paymentMethod_title);
                title.setText(onlinePaymentMethod.getTitle());

                onlineRadio = OnLinePaymentView.findViewById(R.id.radio_paymentMethod);
                // Online starts checked, so it is the default method until the user taps cash on
                // delivery.
                onlineRadio.setChecked(true);
                addView(OnLinePaymentView);



            }else if(paymentMethods.get(i) instanceof CashOnDeliveryPaymentMethod){
                CashOnDeliveryPaymentMethod cashOnDelivery = (CashOnDeliveryPaymentMethod) paymentMethods.get(i);
                View cashOnDeliveryView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cash_on_delivery_payment_method, this, false);

                // Choosing cash on delivery also clears every gateway highlight, so
                // getCurrentSelectedBankGatewayId returns 0 afterwards.
                cashOnDeliveryView.findViewById(R.id.rl_payment_paymentMethodContainer).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onlineRadio != null){
                            onlineRadio.setChecked(false);
                        }

                        cashOnDeliveryRadio.setChecked(true);

                        clearBankSelection();


                    }
                });

                // Assigned before any tap can happen, so the click listener above sees a non-null
                // radio.
                cashOnDeliveryRadio = cashOnDeliveryView.findViewById(R.id.radio_paymentMethod);

                TextView description = cashOnDeliveryView.findViewById(R.id.tv_paymentMethod_description);
                TextView title = cashOnDeliveryView.findViewById(R.id.tv_paymentMethod_title);
                description.setText(cashOnDelivery.getDescription());
                title.setText(cashOnDelivery.getTitle());

                addView(cashOnDeliveryView);
            }
        }
    }

    /**
     * Returns the tag of the first selected gateway view, or 0 when none is selected.
     */
    public long getCurrentSelectedBankGatewayId(){
        for (int i = 0; i < bankGatewayViews.size(); i++) {
            if(bankGatewayViews.get(i).isSelected()){
                return (long) bankGatewayViews.get(i).getTag();
            }
        }

        return 0;
    }

    /**
     * Returns the first gateway's id whatever is selected. An empty list makes get(0) throw, which
     * is logged and turned into 0.
     */
    public long getFirstBankGatewayId(){
        try {
            return (long) bankGatewayViews.get(0).getTag();
        }catch (Exception ex){
            Log.e("PaymentMethodsView", "getFirstBankGatewayId: " + ex.toString());
            return 0;
        }
    }

    /**
     * The online radio is checked first, so it wins if both radios are checked. Online returns
     * method 1 with the selected gateway id, cash on delivery returns method 4 with no gateway,
     * and null means neither radio is checked or none exists.
     */
    public SelectedPaymentMethod getSelectedPaymentMethod(){
        SelectedPaymentMethod paymentMethod = new SelectedPaymentMethod();
        if(onlineRadio != null && onlineRadio.isChecked()){
            paymentMethod.methodId = 1;
            paymentMethod.bankGatewayId = getCurrentSelectedBankGatewayId();
            return paymentMethod;
        }else if(cashOnDeliveryRadio != null && cashOnDeliveryRadio.isChecked()){
            paymentMethod.methodId = 4;
            return paymentMethod;
        }else {
            return null;
        }
    }

    public void setOnPayButtonClickListener(OnPayButtonClickListener listener){
        this.payButtonListener = listener;
    }

    /**
     * Receives the choice as it stands at the moment the pay button is tapped.
     */
    public interface OnPayButtonClickListener{
        void onClick(SelectedPaymentMethod paymentMethod);
    }
}
