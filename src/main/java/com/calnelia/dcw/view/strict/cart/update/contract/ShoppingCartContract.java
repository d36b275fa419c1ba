/*
 * Declares the view, model and presenter roles of the shopping cart screen; the model fetches the
 * cart and removes selected items.
 */
package com.calnelia.dcw.view.strict.cart.update.contract;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseView;

public interface ShoppingCartContract {

    interface CartView extends BaseView {
    }

    interface CartModel extends BaseModel {
        void removeSelected();

        void fetchCart();
    }

    interface CartPresenter {
        void deleteSelected();

        void toggleEdit();

        void selectAll();

        void settle();
    }

}
