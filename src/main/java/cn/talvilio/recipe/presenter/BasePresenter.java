/*
 * Base contract for presenters, which each expose a single start hook.
 */
package cn.talvilio.recipe.presenter;

public interface BasePresenter {
    void start();
}
