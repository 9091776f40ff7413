/*
 * Pairs one Presenter interface with ten view interfaces for the recipe app's home, brand, VIP,
 * search, category, exclusive, detail, history and favourites screens. Each view extends BaseView
 * typed on the same Presenter, so one presenter type can attach itself to whichever view it serves
 * through setPresenter. Views start requests by calling Presenter methods and receive the results
 * later through their own setter callbacks.
 */
package cn.talvilio.recipe.presenter.home;

import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.AppUpdateEntity;
import cn.talvilio.recipe.entity.BrandClassifyEntity;
import cn.talvilio.recipe.entity.BrandHotEntity;
import cn.talvilio.recipe.entity.ClassHomeEntity;
import cn.talvilio.recipe.entity.ExclusiveEntity;
import cn.talvilio.recipe.entity.ExclusiveRecipesEntity;
import cn.talvilio.recipe.entity.MenuDetailEntity;
import cn.talvilio.recipe.entity.MyCollectEntity;
import cn.talvilio.recipe.entity.RecentlySeeEntity;
import cn.talvilio.recipe.entity.SearchEntity;
import cn.talvilio.recipe.presenter.BasePresenter;
import cn.talvilio.recipe.presenter.BaseView;

import java.util.List;

public interface HomeContract {

    /**
     * Every request method returns nothing. Its result arrives later on a view callback, and only
     * views that declare a matching setter can receive it.
     */
    interface Presenter extends BasePresenter {

        void getAdContent(String positionCode);

        void checkVersion();

        void clickAd(int id);

        void getRecipeInfo(String recipeId);

        /**
         * The page number is sent to the server. resultType is not sent; the presenter hands it
         * back unchanged with the results so the view can decide how to apply the list.
         */
        void getUserHistoryList(int page, int resultType);

        void getUserCollectLis(int page, int resultType);

        /**
         * Removes several favourites in one request. On success the view's deleteCollect is called
         * with no ids.
         */
        void delUserCollectByIds(int[] ids);

        void userCollectRecipe(String recipeId);

        void getCategoryList();

        void getHomeCategoryList();

        void getHotRecipeList();

        void getSpecialList();

        void getSpecialInfo(int page, int specialId, int resultType);

        /**
         * A type of 1 fills the normal recommendations and 2 the no-result recommendations. The
         * presenter drops a successful reply for any other value.
         */
        void getPopularRecipeList(int type);

        void searchRecipeList(int page, String word, int resultType);

        /**
         * Takes a ready-made JSON string as the request body; a null string sends nothing.
         */
        void postClickAd(String request);

        void postShowAd(String request);

        /**
         * Skips the request when ObjectUtil.isEmpty reports the string empty.
         */
        void report(String request);

    }

    interface MainView extends BaseView<Presenter> {

        void setAdData(List<AdContentEntity> adData);

        /**
         * Receives the update info after the presenter has already stored it in UserModeConfig.
         */
        void setAppUpdateInfo(AppUpdateEntity entity);

        /**
         * Signals that a show-ad report succeeded and carries no data.
         */
        void setShowAd();

    }

    interface BrandHomeView extends BaseView<Presenter> {

        /**
         * positionCode names the ad slot the list was requested for, so a screen that asks for
         * several slots can tell the replies apart.
         */
        void setAdData(List<AdContentEntity> adData, String positionCode);

        void setClassify(List<BrandClassifyEntity> classifyList);

        void setBrandHot(List<BrandHotEntity> brandHotList);

    }

    interface VIPHomeView extends BaseView<Presenter> {

        void setAdData(List<AdContentEntity> adData, String positionCode);

        void setExclusiveRecipes(List<ExclusiveRecipesEntity> exclusiveRecipes);

    }

    interface SearchView extends BaseView<Presenter> {

        void setAdData(List<AdContentEntity> adData, String positionCode);

        void setRecommended(List<SearchEntity> recommendedList);

        /**
         * Fed when getPopularRecipeList is called with type 2.
         */
        void setEmptyRecommended(List<SearchEntity> recommendedList);

        /**
         * hasMore is derived from the reply's page info and the requested page. resultType is the
         * value passed to searchRecipeList.
         */
        void setSearch(List<SearchEntity> searchList, boolean hasMore, int resultType);

    }

    interface ClassifyHomeView extends BaseView<Presenter> {

        void setClasify(List<ClassHomeEntity> classifyList);

    }

    interface ClassifyView extends BaseView<Presenter> {

        void setSearch(List<SearchEntity> searchList, boolean hasMore, int resultType);

    }

    interface ExclusiveView extends BaseView<Presenter> {

        void setExclusive(List<ExclusiveEntity> exclusiveList, boolean hasMore, int resultType);

    }

    interface MenuDetailView extends BaseView<Presenter> {

        void setAdData(List<AdContentEntity> adData, String positionCode);

        void setMenu(MenuDetailEntity entity);

        /**
         * Called with no arguments once a favourite request succeeds.
         */
        void userCollectRecipe();

    }

    interface RecentlySeeView extends BaseView<Presenter> {

        void setAdData(List<AdContentEntity> adData, String positionCode);

        void setRecentlySee(List<RecentlySeeEntity> recentlySeeList, boolean hasMore, int resultType);

    }

    interface MyCollectView extends BaseView<Presenter> {

        void setAdData(List<AdContentEntity> adData, String positionCode);

        void setMyCollectList(List<MyCollectEntity> collectList, boolean hasMore, int resultType);

        /**
         * Called with no arguments once a batch delete succeeds.
         */
        void deleteCollect();

    }

}
