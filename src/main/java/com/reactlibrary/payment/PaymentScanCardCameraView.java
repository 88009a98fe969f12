/*
 * A React Native view that starts card.io's scanner when it is attached to a window and turns the
 * scanner's result into an event for JavaScript. On attach it registers itself as an activity
 * event listener on the React application context, then starts CardIOActivity with the hint as its
 * instructions. The result comes back through onActivityResult, which ignores other request codes
 * and dispatches the event by the view's id. setHint must run before the view is attached, because
 * the hint is read only when the scanner starts. Detaching removes the listener, so a result that
 * arrives later gives no event.
 */
package com.reactlibrary.payment;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

/**
 * Opens card.io's scanner once shown, then sends onScannedCard, or onDismiss without a card.
 */
public class PaymentScanCardCameraView extends FrameLayout implements ActivityEventListener {
    /**
     * Every listener on the context receives every activity result, so this code is what tells
     * this view's scanner results apart from the rest.
     */
    private static final int SCAN_CARD_REQUEST_CODE = 1001;

    //==============================================================================================
    // Variables
    //==============================================================================================

    private ThemedReactContext mContext;
    private Activity mActivity;
    private String mHint;

    //==============================================================================================
    // Initialize
    //==============================================================================================

    public PaymentScanCardCameraView(ThemedReactContext pContext, Activity pActivity) {
        super(pContext);
        this.mContext = pContext;
        this.mActivity = pActivity;
    }

    //==============================================================================================
    // Overridden Methods
    //==============================================================================================

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering before starting the scanner ensures the listener is in place when the result
        // is delivered.
        this.mContext.getReactApplicationContext().addActivityEventListener(this);
        Intent intent = new Intent(this.mActivity, CardIOActivity.class);
        // The hint is read here only once, so a later setHint does not reach an open scanner; a
        // null hint is passed as is.
        intent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, this.mHint);
        this.mActivity.startActivityForResult(intent, SCAN_CARD_REQUEST_CODE);
    }

    @Override
    protected void onDetachedFromWindow() {
        this.mContext.getReactApplicationContext().removeActivityEventListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onActivityResult(Activity pActivity, int pRequestCode, int pResultCode, Intent pData) {
        // Results meant for other requests reach this listener too and must not produce events.
        if (pRequestCode != SCAN_CARD_REQUEST_CODE) {
            return;
        }
        // The result code is never checked: any result carrying a scan result gives onScannedCard,
        // and anything else, including a cancel with null data, gives onDismiss.
        if (pData != null && pData.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard card = pData.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            WritableMap event = Arguments.createMap();
            event.putString("cardNumber", card.cardNumber);
            event.putInt("expiryMonth", card.expiryMonth);
            event.putInt("expiryYear", card.expiryYear);
            event.putString("cvv", card.cvv);
            // The map carries the card number, expiry month and year as ints, and the cvv, taken
            // straight from the CreditCard.
            dispatch("onScannedCard", event);
        } else {
            dispatch("onDismiss", null);
        }
    }

    /**
     * Required by ActivityEventListener; new intents are ignored.
     */
    @Override
    public void onNewIntent(Intent pIntent) {
    }

    //==============================================================================================
    // Props and Events
    //==============================================================================================

    public void setHint(String pHint) {
        this.mHint = pHint;
    }

    /**
     * Events are addressed by getId(), so the view must have its React tag set as its id; pData is
     * null for onDismiss.
     */
    private void dispatch(String pName, WritableMap pData) {
        this.mContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), pName, pData);
    }
}
