/*
 * Base contract for views: each receives its presenter and any request error.
 */
package cn.talvilio.recipe.presenter;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void setErrorMessage(ErrorMessage errorMessage);

}
