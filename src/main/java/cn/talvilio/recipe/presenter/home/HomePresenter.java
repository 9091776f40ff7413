/*
 * Implements every home-contract request by building a parameter map or JSON body, calling the
 * matching PostApi method, and passing the reply to a view through a BaseObserver callback. Each
 * constructor fills exactly one of the ten view fields and leaves the rest null, so one instance
 * serves one screen. Every callback null-checks each view it might feed, which routes data only to
 * the bound view. A request whose bound view has no matching callback still goes out, but its
 * reply is dropped. Results arrive later on callbacks, so callers must not expect data when a
 * method returns.
 */
package cn.talvilio.recipe.presenter.home;

import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.AppUpdateEntity;
import cn.talvilio.recipe.entity.BrandClassifyEntity;
import cn.talvilio.recipe.entity.BrandHotEntity;
import cn.talvilio.recipe.entity.ClassHomeEntity;
import cn.talvilio.recipe.entity.ExclusiveEntity;
import cn.talvilio.recipe.entity.ExclusiveRecipesEntity;
import cn.talvilio.recipe.entity.MenuDetailEntity;
import cn.talvilio.recipe.entity.MyCollectEntity;
import cn.talvilio.recipe.entity.PageInfoEntity;
import cn.talvilio.recipe.entity.RecentlySeeEntity;
import cn.talvilio.recipe.entity.SearchEntity;
import cn.talvilio.recipe.network.PostApi;

import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.pelredex.demo.network_api.observer.BaseObserver;
import com.google.gson.Gson;

import app.util.ObjectUtil;
import app.util.PageInfoParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * Only the field set by the constructor that was used is non-null. The callbacks below test
     * each field for null to decide which view gets a reply.
     */
    private HomeContract.MainView mMainView;
    private HomeContract.BrandHomeView mBrandHomeView;
    private HomeContract.VIPHomeView mVIPHomeView;
    private HomeContract.SearchView mSearchView;
    private HomeContract.ClassifyHomeView mClassifyHomeView;
    private HomeContract.ExclusiveView mExclusiveView;
    private HomeContract.ClassifyView mClassifyView;
    private HomeContract.MenuDetailView mMenuDetailView;
    private HomeContract.RecentlySeeView mRecentlySeeHomeView;
    private HomeContract.MyCollectView mMyCollectView;

    /**
     * Stores the view and registers this presenter with it. Every constructor below repeats this
     * for its own view type and leaves the other nine fields null.
     */
    public HomePresenter(HomeContract.MainView view) {
        mMainView = ObjectUtil.requireNonNull(view);
        mMainView.setPresenter(this);
    }

    public HomePresenter(HomeContract.BrandHomeView view) {
        mBrandHomeView = ObjectUtil.requireNonNull(view);
        mBrandHomeView.setPresenter(this);
    }

    public HomePresenter(HomeContract.VIPHomeView view) {
        mVIPHomeView = ObjectUtil.requireNonNull(view);
        mVIPHomeView.setPresenter(this);
    }

    public HomePresenter(HomeContract.SearchView view) {
        mSearchView = ObjectUtil.requireNonNull(view);
        mSearchView.setPresenter(this);
    }

    public HomePresenter(HomeContract.ClassifyHomeView view) {
        mClassifyHomeView = ObjectUtil.requireNonNull(view);
        mClassifyHomeView.setPresenter(this);
    }
    public HomePresenter(HomeContract.ClassifyView view) {
        mClassifyView = ObjectUtil.requireNonNull(view);
        mClassifyView.setPresenter(this);
    }

    public HomePresenter(HomeContract.ExclusiveView view) {
        mExclusiveView = ObjectUtil.requireNonNull(view);
        mExclusiveView.setPresenter(this);
    }

    public HomePresenter(HomeContract.MenuDetailView view) {
        mMenuDetailView = ObjectUtil.requireNonNull(view);
        mMenuDetailView.setPresenter(this);
    }

    public HomePresenter(HomeContract.RecentlySeeView view) {
        mRecentlySeeHomeView = ObjectUtil.requireNonNull(view);
        mRecentlySeeHomeView.setPresenter(this);
    }

    public HomePresenter(HomeContract.MyCollectView view) {
        mMyCollectView = ObjectUtil.requireNonNull(view);
        mMyCollectView.setPresenter(this);
    }

    /**
     * Does nothing, so no request is made until the view calls one of the methods below.
     */
    @Override
    public void start() {
    }

    /**
     * Wraps a JSON string as an OkHttp body with a UTF-8 JSON media type. postClickAd, postShowAd
     * and report use it.
     */
    @NotNull
    private RequestBody getRequestBody(String requestJson) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
    }

    /**
     * 获取广告内容
     * @param positionCode 展示位Code
     */
    @Override
    public void getAdContent(String positionCode) {
        //页面广告，不是首页广告代码，且 未开启显示广告 或者是会员，就不获取广告内容
        if (!Constants.AdContants.HOME_BANNER.equals(positionCode)
                && !Constants.AdContants.MEMBERS_CIRCULATION.equals(positionCode)
                && !(UserModeConfig.getInstance().isShowAd() && !UserModeConfig.getInstance().isVipIsValid())) {
            // HOME_BANNER and MEMBERS_CIRCULATION are always fetched. Any other code is fetched
            // only when isShowAd is true and isVipIsValid is false. For example, a page slot with
            // isShowAd true and isVipIsValid true fails the last test and returns here.
            return;
        }
        // The anonymous observer captures positionCode so the reply can be tagged with the slot it
        // was requested for.
        PostApi.getInstance().getAdContent(positionCode, new BaseObserver<BaseResponse<List<AdContentEntity>, String>>() {
            @Override
            public void onSuccess(BaseResponse<List<AdContentEntity>, String> response) {
                // Seven of the ten views take ad data. MainView gets the list without the slot
                // code and the other six get it with the code. The classify-home, classify and
                // exclusive views never receive it.
                if (mMainView != null) {
                    mMainView.setAdData(response.getData());
                }
                if (mBrandHomeView != null) {
                    mBrandHomeView.setAdData(response.getData(), positionCode);
                }
                if (mVIPHomeView != null) {
                    mVIPHomeView.setAdData(response.getData(), positionCode);
                }
                if (mMyCollectView != null) {
                    mMyCollectView.setAdData(response.getData(), positionCode);
                }
                if (mRecentlySeeHomeView != null) {
                    mRecentlySeeHomeView.setAdData(response.getData(), positionCode);
                }
                if (mMenuDetailView != null) {
                    mMenuDetailView.setAdData(response.getData(), positionCode);
                }
                if (mSearchView != null) {
                    mSearchView.setAdData(response.getData(), positionCode);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // Errors go to the same seven views that would have received the data.
                if (mMainView != null) {
                    mMainView.setErrorMessage(errorMessage);
                }
                if (mBrandHomeView != null) {
                    mBrandHomeView.setErrorMessage(errorMessage);
                }
                if (mVIPHomeView != null) {
                    mVIPHomeView.setErrorMessage(errorMessage);
                }
                if (mMyCollectView != null) {
                    mMyCollectView.setErrorMessage(errorMessage);
                }
                if (mRecentlySeeHomeView != null) {
                    mRecentlySeeHomeView.setErrorMessage(errorMessage);
                }
                if (mMenuDetailView != null) {
                    mMenuDetailView.setErrorMessage(errorMessage);
                }
                if (mSearchView != null) {
                    mSearchView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 检测升级信息
     */
    @Override
    public void checkVersion() {
        // Sends an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        PostApi.getInstance().checkVersion(map, new BaseObserver<BaseResponse<AppUpdateEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<AppUpdateEntity, String> response) {
                // The update info is saved in UserModeConfig before any view check, so it is
                // stored even when the bound view is not MainView.
                UserModeConfig.getInstance().setAppUpdateInfo(response.getData());
                if (mMainView != null) {
                    mMainView.setAppUpdateInfo(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mMainView != null) {
                    mMainView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 点击广告
     */
    @Override
    public void clickAd(int id) {
        // Fire-and-forget: both callbacks are empty, so neither success nor failure reaches any
        // view.
        PostApi.getInstance().clickAd(id, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
            }
        });
    }

    @Override
    public void delUserCollectByIds(int[] ids) {
        // Gson turns the map into an object that holds the ids array, e.g. ids {3, 7} becomes
        // {"ids":[3,7]}. It is sent as a JSON body rather than as a parameter map.
        Map map = new HashMap();
        map.put("ids", ids);
        String requestJson = new Gson().toJson(map);
        // Builds the same UTF-8 JSON media type as getRequestBody, but inline.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        PostApi.getInstance().delUserCollectByIds(requestBody, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                // deleteCollect takes no arguments, so the view is not told which ids were
                // removed.
                if (mMyCollectView != null) {
                    mMyCollectView.deleteCollect();
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mMyCollectView != null) {
                    mMyCollectView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void getRecipeInfo(String recipeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("recipeId", recipeId);
        // Only the recipe id is sent, and only MenuDetailView takes the reply.
        PostApi.getInstance().getRecipeInfo(map, new BaseObserver<BaseResponse<MenuDetailEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<MenuDetailEntity, String> response) {
                if (mMenuDetailView != null) {
                    mMenuDetailView.setMenu(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mMenuDetailView != null) {
                    mMenuDetailView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 查询历史记录列表
     */
    @Override
    public void getUserHistoryList(int page, int resultType) {
        // 请准备一个集合并设置网络请求的参数
        Map<String, Object> map = new HashMap<>();
        // 设置当前页码
        map.put("page", page);
        // 执行网络请求
        PostApi.getInstance().getUserHistoryList(map, new BaseObserver<BaseResponse<List<RecentlySeeEntity>, PageInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<RecentlySeeEntity>, PageInfoEntity> response) {
                // PageInfoParser works out hasMore from the reply's page info and the page
                // captured from the call. The view receives it with the list.
                boolean hasMore = PageInfoParser.hasMorePages(response.getPageInfo(), page);
                if (mRecentlySeeHomeView != null) {
                    // resultType never reaches the server. It is passed back unchanged so the view
                    // can decide how to apply this page.
                    mRecentlySeeHomeView.setRecentlySee(response.getData(), hasMore, resultType);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mRecentlySeeHomeView != null) {
                    mRecentlySeeHomeView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 查询收藏列表
     */
    @Override
    public void getUserCollectLis(int page, int resultType) {
        // 请准备一个集合并设置网络请求的参数
        Map<String, Object> map = new HashMap<>();
        // 设置当前页码
        map.put("page", page);
        // 执行网络请求
        PostApi.getInstance().getUserCollectLis(map, new BaseObserver<BaseResponse<List<MyCollectEntity>, PageInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MyCollectEntity>, PageInfoEntity> response) {
                // Same paging rule as the history list, but it feeds MyCollectView.
                boolean hasMore = PageInfoParser.hasMorePages(response.getPageInfo(), page);
                if (mMyCollectView != null) {
                    mMyCollectView.setMyCollectList(response.getData(), hasMore, resultType);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mMyCollectView != null) {
                    mMyCollectView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 收藏菜谱
     */
    @Override
    public void userCollectRecipe(String recipeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("recipeId", recipeId);
        // The view is only told that the request succeeded; no recipe data or id comes back to it.
        PostApi.getInstance().userCollectRecipe(map, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                if (mMenuDetailView != null) {
                    mMenuDetailView.userCollectRecipe();
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mMenuDetailView != null) {
                    mMenuDetailView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 获取所有品类列表
     */
    @Override
    public void getCategoryList() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty map, and only ClassifyHomeView takes the reply.
        PostApi.getInstance().getCategoryList(map, new BaseObserver<BaseResponse<List<ClassHomeEntity>, String>>() {
            @Override
            public void onSuccess(BaseResponse<List<ClassHomeEntity>, String> response) {
                if (mClassifyHomeView != null) {
                    mClassifyHomeView.setClasify(response.getData());

                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mClassifyHomeView != null) {
                    mClassifyHomeView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 获取推荐品类列表
     */
    @Override
    public void getHomeCategoryList() {
        Map<String, Object> map = new HashMap<>();
        // This method and getHotRecipeList both feed BrandHomeView, through setClassify and
        // setBrandHot respectively, as two separate requests.
        PostApi.getInstance().getHomeCategoryList(map, new BaseObserver<BaseResponse<List<BrandClassifyEntity>, String>>() {
            @Override
            public void onSuccess(BaseResponse<List<BrandClassifyEntity>, String> response) {
                if (mBrandHomeView != null) {
                    mBrandHomeView.setClassify(response.getData());

                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mBrandHomeView != null) {
                    mBrandHomeView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 获取热门品牌列表
     */
    @Override
    public void getHotRecipeList() {
        Map<String, Object> map = new HashMap<>();
        PostApi.getInstance().getHotRecipeList(map, new BaseObserver<BaseResponse<List<BrandHotEntity>, String>>() {
            @Override
            public void onSuccess(BaseResponse<List<BrandHotEntity>, String> response) {
                if (mBrandHomeView != null) {
                    mBrandHomeView.setBrandHot(response.getData());

                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mBrandHomeView != null) {
                    mBrandHomeView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 查询专属推荐菜谱列表
     */
    @Override
    public void getSpecialList() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty map, and only VIPHomeView takes the reply.
        PostApi.getInstance().getSpecialList(map, new BaseObserver<BaseResponse<List<ExclusiveRecipesEntity>, String>>() {
            @Override
            public void onSuccess(BaseResponse<List<ExclusiveRecipesEntity>, String> response) {
                if (mVIPHomeView != null) {
                    mVIPHomeView.setExclusiveRecipes(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mVIPHomeView != null) {
                    mVIPHomeView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 专属推荐菜谱集合列表
     */
    @Override
    public void getSpecialInfo(int page, int specialId, int resultType) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("specialId", specialId);
        // Both the page and the special id are sent. resultType stays local and returns with the
        // results.
        PostApi.getInstance().getSpecialInfo(map, new BaseObserver<BaseResponse<List<ExclusiveEntity>, PageInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<ExclusiveEntity>, PageInfoEntity> response) {
                // Same paging rule as the other paged lists, but it feeds ExclusiveView.
                boolean hasMore = PageInfoParser.hasMorePages(response.getPageInfo(), page);
                if (mExclusiveView != null) {
                    mExclusiveView.setExclusive(response.getData(), hasMore, resultType);

                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mExclusiveView != null) {
                    mExclusiveView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 获取热门菜谱列表，type 为 1 时是推荐，为 2 时是无结果推荐
     */
    @Override
    public void getPopularRecipeList(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // The type is sent to the server and also captured to pick the callback.
        PostApi.getInstance().getPopularRecipeList(map, new BaseObserver<BaseResponse<List<SearchEntity>, String>>() {
            @Override
            public void onSuccess(BaseResponse<List<SearchEntity>, String> response) {
                if (mSearchView != null) {
                    // 1 goes to setRecommended and 2 to setEmptyRecommended; any other value drops
                    // the reply. Errors are reported whatever the type.
                    if (type == 1) {
                        mSearchView.setRecommended(response.getData());
                    } else if (type == 2) {
                        mSearchView.setEmptyRecommended(response.getData());
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mSearchView != null) {
                    mSearchView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 搜索菜谱以及分页后的集合
     */
    @Override
    public void searchRecipeList(int page, String word, int resultType) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("word", word);
        // Sends the page and the search word; resultType stays local.
        PostApi.getInstance().searchRecipeList(map, new BaseObserver<BaseResponse<List<SearchEntity>, PageInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<SearchEntity>, PageInfoEntity> response) {
                // The same reply feeds SearchView and ClassifyView, whichever one is bound. Both
                // get the same hasMore and resultType.
                boolean hasMore = PageInfoParser.hasMorePages(response.getPageInfo(), page);
                if (mSearchView != null) {
                    mSearchView.setSearch(response.getData(), hasMore, resultType);
                }
                if (mClassifyView != null) {
                    mClassifyView.setSearch(response.getData(), hasMore, resultType);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // Errors follow the same two-view routing as the data.
                if (mSearchView != null) {
                    mSearchView.setErrorMessage(errorMessage);
                }
                if (mClassifyView != null) {
                    mClassifyView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 点击图片广告接口
     * @param request 参数
     */
    @Override
    public void postClickAd(String request) {
        // Only null is rejected here. report checks with ObjectUtil.isEmpty instead.
        if (request == null) {
            return;
        }
        RequestBody requestBody = getRequestBody(request);
        // Both callbacks are empty, so the outcome never reaches a view.
        PostApi.getInstance().clickListAd(requestBody, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
            }
        });
    }

    /**
     * 展示图片广告接口
     * @param request 参数
     */
    @Override
    public void postShowAd(String request) {
        // Only null is rejected before the body is built.
        if (request == null) {
            return;
        }
        RequestBody requestBody = getRequestBody(request);
        PostApi.getInstance().showListAd(requestBody, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                // A successful show report notifies MainView only, and failures stay silent.
                if (mMainView != null) {
                    mMainView.setShowAd();
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
            }
        });
    }

    @Override
    public void report(String request) {
        // Skips building the body and sending it when the request string is empty by ObjectUtil's
        // test.
        if (ObjectUtil.isEmpty(request)) {
            return;
        }
        RequestBody requestBody = getRequestBody(request);
        // Fire-and-forget like clickAd: no view hears of success or failure.
        PostApi.getInstance().report(requestBody, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
            }
        });
    }

}
