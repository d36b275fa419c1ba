/*
 * Turns method arguments into VideoApi requests for following, personal pages, short video lists,
 * comments, likes, reports, play and share records, messages and music. Each resulting Observable
 * is handed to BaseLoader's observe before it is returned. Arguments are either passed straight
 * through as call parameters or copied into a fresh request-body object built per call, so calls
 * share no request state. Three public methods choose between two endpoints by comparing a Chinese
 * label string, and several methods return a raw Observable instead of a typed RxResponse.
 */
package com.calnelia.dcw.api3;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.main.InformationBean;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.main.PublishFlagBean;
import com.calnelia.dcw.bean.main.PublishGoodsBean;
import com.calnelia.dcw.bean.main.PublishVideoRequestDto;
import com.calnelia.dcw.bean.main.UserDescBean;
import com.calnelia.dcw.bean.music.MusicClassifyBean;
import com.calnelia.dcw.bean.music.MusicDetailBean;
import com.calnelia.dcw.bean.music.MusicListBody;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.dcw.bean.music.MusicMineBody;
import com.calnelia.dcw.bean.music.MusicUploadInfo;
import com.calnelia.dcw.bean.music.MusicVideoBean;
import com.calnelia.dcw.bean.music.MusicVideoListBean;
import com.calnelia.dcw.bean.video.DeleteReqBody;
import com.calnelia.dcw.bean.video.FoodPrefectureBean;
import com.calnelia.dcw.bean.video.FoodRecBody;
import com.calnelia.dcw.bean.video.ReportReqBody;
import com.calnelia.dcw.bean.video.ResBodyBean;
import com.calnelia.dcw.bean.video.ShareSuccessRecBody;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.UpdatePersonDesc;
import com.calnelia.dcw.bean.video.VedioCommentListBean;
import com.calnelia.dcw.bean.video.VideoCommentReqBody;
import com.calnelia.dcw.bean.video.VideoFocusBean;
import com.calnelia.dcw.bean.video.VideoListBean;
import com.calnelia.dcw.bean.video.VideoMessageBean;
import com.calnelia.dcw.bean.video.VideoPersonDetail;
import com.calnelia.dcw.bean.video.VideoPlayRecordRecBody;
import com.calnelia.dcw.bean.video.VideoWorksBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RetrofitServiceManager2;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

/**
 * Loader for short video, comment and music requests. Every call except reportLive goes through
 * secondaryVideoApi, and each result passes through BaseLoader's observe.
 */
public class VideoMusicLoader extends BaseLoader {

	/**
	 * Created from RetrofitServiceManager2.getInstance() when the loader is constructed; nothing
	 * in the class reassigns it.
	 */
	private VideoApi secondaryVideoApi = RetrofitServiceManager2.getInstance().create(VideoApi.class);

	/**
	 * Built from RetrofitServiceManager instead, so reportLive goes through a different Retrofit
	 * setup from every other call.
	 */
	private VideoApi videoApi = RetrofitServiceManager.getInstance().create(VideoApi.class);

	public Observable<RxResponse<VideoFocusBean>> loadFollowList(int pageNumber, int pageSize, String token, String type) {
		return fetchFollowList(pageNumber, pageSize, token, type);
	}

	private Observable<RxResponse<VideoFocusBean>> fetchFollowList(int pageNumber, int pageSize, String token, String type) {
		// Only the exact string "关注" (follow) picks the attention list. Any other value, such as
		// "粉丝" or an empty string, fetches the fans list. type must not be null: equals is called
		// on it, and a null type throws NullPointerException before any request is built.
		return type.equals("关注") ? observe(secondaryVideoApi.getAttentionList(pageNumber, pageSize, token))
				: observe(secondaryVideoApi.getFansList(pageNumber, pageSize, token));
	}

	public Observable<RxResponse<String>> updateAttention(String attentionUserId, String type) {
		return observe(secondaryVideoApi.isAttention(attentionUserId, type));
	}

	public Observable<RxResponse<VideoPersonDetail>> loadPersonDetail(String userId) {
		return observe(secondaryVideoApi.getPersonDetail(userId));
	}

	public Observable<RxResponse<NewHomeRecommendDetailBean>> loadRecommendDetail(String paramId, String homePageVersion) {
		// The platform argument is fixed to "ANDROID"; only paramId and homePageVersion come from
		// the caller.
		return observe(secondaryVideoApi.getHomePage(paramId, "ANDROID", homePageVersion));
	}

	public Observable<RxResponse<VideoMessageBean>> loadVideoMessages(int pageSize, int pageNo) {
		// pageSize comes before pageNo in both this method and getMessageList; swapping the two
		// ints would still compile but would ask for the wrong page.
		return observe(secondaryVideoApi.getMessageList(pageSize, pageNo));
	}

	public Observable<RxResponse<VideoWorksBean>> loadWorksList(int pageNumber, int pageSize, String userId, String type) {
		return fetchWorksList(pageNumber, pageSize, userId, type);
	}

	private Observable<RxResponse<VideoWorksBean>> fetchWorksList(int pageNumber, int pageSize, String userId, String type) {
		// As in fetchFollowList, only "作品" (works) selects getMyWorks. Every other type, including
		// unexpected labels, falls back to the liked-videos list, and a null type throws
		// NullPointerException.
		return type.equals("作品") ? observe(secondaryVideoApi.getMyWorks(pageNumber, pageSize, userId))
				: observe(secondaryVideoApi.getMyLikedVideos(pageNumber, pageSize, userId));
	}

	public Observable<RxResponse<String>> updatePersonDesc(String desc) {
		// The body carries only the desc field; any other UpdatePersonDesc fields keep whatever
		// the constructor gives them.
		UpdatePersonDesc desc1 = new UpdatePersonDesc();
		desc1.desc = desc;
		return observe(secondaryVideoApi.updatePersonInfo(desc1));
	}


	/**
	 * Arguments are handed over by position. numPerPage becomes the page size (numPerPage)
	 * and pageNum becomes the page number (pageNum) in the request body. For example,
	 * loadVideoList(10, 2, ...) asks for page 2 with 10 items.
	 */
	public Observable<RxResponse<VideoListBean>> loadVideoList(int numPerPage, int pageNum, String typeId, String type, String token) {
		return fetchVideoList(numPerPage, pageNum, typeId, type, token);
	}

	private Observable<RxResponse<VideoListBean>> fetchVideoList(int numPerPage, int pageNum, String typeId, String type, String token) {
		// A new body is made on each call, so concurrent requests never share paging values.
		ResBodyBean bean = new ResBodyBean();
		bean.numPerPage = numPerPage;
		bean.pageNum = pageNum;
		return observe(secondaryVideoApi.getShortVideoList(bean));
	}

	/**
	 * 分页读取视频数据
	 */
	public Observable<RxResponse<VideoListBean>> loadVideoPage(int numPerPage, int pageNum) {
		// Builds the same body as fetchVideoList, so loadVideoPage(10, 2) and loadVideoList(10, 2,
		// ...) send identical requests.
		ResBodyBean bean = new ResBodyBean();
		bean.numPerPage = numPerPage;
		bean.pageNum = pageNum;
		return observe(secondaryVideoApi.getShortVideoList(bean));
	}

	public Observable<RxResponse<String>> judgeRole() {
		return observe(secondaryVideoApi.judgeRole());
	}

	public Observable<RxResponse<List<PublishFlagBean>>> loadPublishFlags() {
		return observe(secondaryVideoApi.getVideoTags());
	}

	public Observable<RxResponse<PublishGoodsBean>> loadPublishGoods(int pageNo, int pageSize) {
		// pageNo precedes pageSize here, the reverse of loadVideoMessages and loadComments, so
		// check the order when calling.
		return observe(secondaryVideoApi.getGoodsList(pageNo, pageSize));
	}

	public Observable<RxResponse<VedioCommentListBean>> loadComments(String busId, String busType, int pageSize, int pageNo) {
		// busId and busType go through unchanged, followed by pageSize then pageNo as
		// getCommentList expects.
		return observe(secondaryVideoApi.getCommentList(busId, busType, pageSize, pageNo));
	}

	public Observable<RxResponse<String>> toggleLike(String id, String type, String action) {
		return sendLikeAction(id, type, action);
	}

	private Observable<RxResponse<String>> sendLikeAction(String id, String type, String action) {
		// Only an action of exactly "点赞" (like) sends likeVideo. Any other string, for example
		// "取消", sends unlikeVideo, so a mistyped label turns a like into an unlike. A null action
		// throws NullPointerException.
		return action.equals("点赞") ? observe(secondaryVideoApi.likeVideo(id, type))
				: observe(secondaryVideoApi.unlikeVideo(id, type));
	}

	/**
	 * Same request as toggleLike with "点赞", without the string check.
	 */
	public Observable<RxResponse<String>> like(String busId, String busType) {
		return observe(secondaryVideoApi.likeVideo(busId, busType));
	}

	public Observable<RxResponse<String>> unlike(String busId, String busType) {
		return observe(secondaryVideoApi.unlikeVideo(busId, busType));
	}

	public Observable<RxResponse<VedioCommentListBean.ListEntity>> publishComment(String busId, String busType,
			String commentContent, String parentId) {
		// All four fields are copied as given, including a null parentId, into a body built fresh
		// for each comment.
		VideoCommentReqBody body = new VideoCommentReqBody();
		body.busId = busId;
		body.busType = busType;
		body.commentContent = commentContent;
		body.parentId = parentId;
		return observe(secondaryVideoApi.postComment(body));
	}

	public Observable<RxResponse<String>> deleteVideo(String id) {
		DeleteReqBody body = new DeleteReqBody();
		body.id = id;
		return observe(secondaryVideoApi.deleteVideo(body));
	}

	public Observable<RxResponse<FoodPrefectureBean>> loadFoodRecommendations(int pageNum, int numPerPage, String type) {
		// pageNum, numPerPage and type all go into the request body, whereas the comment and
		// message lists pass paging as separate arguments.
		FoodRecBody body = new FoodRecBody();
		body.pageNum = pageNum;
		body.numPerPage = numPerPage;
		body.type = type;
		return observe(secondaryVideoApi.getVideosByType(body));
	}

	public Observable<RxResponse> reportContent(String busId, String context) {
		ReportReqBody body = new ReportReqBody();
		body.busId = busId;
		body.context = context;
		return observe(secondaryVideoApi.reportVideo(body));
	}

	public Observable reportLive(String busId, String context) {
		// busId and context are passed as two separate arguments here, whereas reportContent packs
		// the same two values into a ReportReqBody.
		return observe(videoApi.reportLive(busId, context));
	}

	public Observable<RxResponse<ShortVideoDTOEntity>> loadShortVideo(String id) {
		return observe(secondaryVideoApi.getVideoById(id));
	}

	public Observable<RxResponse<String>> publishVideo(PublishVideoRequestDto dto) {
		return observe(secondaryVideoApi.submitVideo(dto));
	}

	public Observable getCommodityById(String commodityId) {
		return observe(secondaryVideoApi.getCommodityById(commodityId));
	}

	public Observable recordVideoPlay(String identityMarkId, String userName, String videoId, String videoType, String videoTag, String videoRemark, String vidoUrl, String videoTime, String seeTime, String playPlatform, String uploadSource, String shareUserId) {
		// All twelve arguments are Strings copied one-to-one into the body, so the compiler cannot
		// catch two arguments passed in the wrong order; match the parameter list exactly when
		// calling.
		VideoPlayRecordRecBody body = new VideoPlayRecordRecBody();
		body.identityMarkId = identityMarkId;
		body.userName = userName;
		body.videoId = videoId;
		body.videoType = videoType;
		body.videoTag = videoTag;
		body.videoRemark = videoRemark;
		body.vidoUrl = vidoUrl;
		body.videoTime = videoTime;
		body.seeTime = seeTime;
		body.playPlatform = playPlatform;
		body.uploadSource = uploadSource;
		body.shareUserId = shareUserId;
		return observe(secondaryVideoApi.savePlayRecord(body));
	}

	public Observable<RxResponse<InformationBean>> loadInformation(String id) {
		return observe(secondaryVideoApi.getVideoInformation(id));
	}

	public Observable recordShareSuccess(String busId, String busType) {
		ShareSuccessRecBody body = new ShareSuccessRecBody();
		body.busId = busId;
		body.busType = busType;
		return observe(secondaryVideoApi.shareVideo(body));
	}

	public Observable loadUnreadMessageCount() {
		return observe(secondaryVideoApi.getUnreadMessageCount());
	}

	/**
	 * Sends markMessageRead with messageId and returns a raw Observable.
	 */
	public Observable markMessageRead(String messageId) {
		return observe(secondaryVideoApi.markMessageRead(messageId));
	}

	public Observable<RxResponse<MusicMineBean>> loadMyMusic(int pageNum, int numPerPage) {
		// loadMyMusic and loadMyMusicCollection build the same MusicMineBody and differ only in
		// the endpoint they call.
		MusicMineBody body = new MusicMineBody();
		body.pageNum = pageNum;
		body.numPerPage = numPerPage;
		return observe(secondaryVideoApi.getMyMusicList(body));
	}

	public Observable<RxResponse<MusicMineBean>> loadMyMusicCollection(int pageNum, int numPerPage) {
		MusicMineBody body = new MusicMineBody();
		body.pageNum = pageNum;
		body.numPerPage = numPerPage;
		return observe(secondaryVideoApi.getCollectedMusicList(body));
	}

	/**
	 * Sends the collect request for this id; cancelMusicCollection sends the matching cancel request,
	 * which takes a music id.
	 */
	public Observable<RxResponse<String>> collectMusic(String musicId) {
		return observe(secondaryVideoApi.collectMusic(musicId));
	}

	public Observable<RxResponse<String>> cancelMusicCollection(String musicId) {
		return observe(secondaryVideoApi.cancelMusicCollection(musicId));
	}

	public Observable<RxResponse<List<MusicClassifyBean>>> loadMusicClassifies() {
		return observe(secondaryVideoApi.getMusicClassifies());
	}

	public Observable<RxResponse<MusicMineBean>> loadMusicList(int pageNum, int numPerPage, String source, String musicType, String parmName) {
		// source, musicType and parmName are copied into the body as given, nulls included, next
		// to the paging values.
		MusicListBody body = new MusicListBody();
		body.pageNum = pageNum;
		body.numPerPage = numPerPage;
		body.source = source;
		body.musicType = musicType;
		body.parmName = parmName;
		return observe(secondaryVideoApi.getMusicList(body));
	}

	public Observable<RxResponse<String>> deleteUploadedMusic(String musicId) {
		return observe(secondaryVideoApi.deleteUploadedMusic(musicId));
	}

	public Observable<RxResponse<String>> uploadMusic(MusicMineBean.ListEntity entity) {
		// Copies six fields from the entity into a new MusicUploadInfo; no other entity field is
		// sent, and a null entity throws NullPointerException on the first read.
		MusicUploadInfo info = new MusicUploadInfo();
		info.musicImg = entity.musicImg;
		info.musicName = entity.musicName;
		info.musicTimeLength = entity.musicTimeLength;
		info.musicUrl = entity.musicUrl;
		info.singer = entity.singer;
		info.musicRealName = entity.musicRealName;
		return observe(secondaryVideoApi.uploadMusic(info));
	}

	public Observable<RxResponse<MusicDetailBean>> loadMusicDetail(String musicId) {
		return observe(secondaryVideoApi.getMusicDetail(musicId));
	}

	public Observable<RxResponse<MusicVideoListBean>> loadMusicVideos(int pageNum, int numPerPage, String musicId) {
		// musicId travels in the body next to the paging values, not as a separate call argument.
		MusicVideoBean bean = new MusicVideoBean();
		bean.musicId = musicId;
		bean.numPerPage = numPerPage;
		bean.pageNum = pageNum;
		return observe(secondaryVideoApi.getVideosByMusic(bean));
	}

	public Observable<RxResponse<UserDescBean>> loadUserDesc(String toUserId) {
		return observe(secondaryVideoApi.getUserDesc(toUserId));
	}
}
