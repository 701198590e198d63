/*
 * A news item record. Each field is set once in the constructor and returned unchanged by its
 * getter, and the author is held in a nested type that has only a name.
 */
package com.alralin.nounsdk.proguard.model;

import java.util.List;

/**
 * 一条资讯：标题、作者、评论数、图片和视频（时长以秒计）。
 */
public class NewsEntity {
    private final long groupId;
    private final String title;
    private final UserInfo userInfo;
    private final int commentCount;
    /**
     * Kept as given, so the caller's list is shared rather than copied.
     */
    private final List<NewsImage> imageList;
    private final NewsImage videoCover;
    private final long videoDuration;

    public NewsEntity(long groupId, String title, UserInfo userInfo, int commentCount, List<NewsImage> imageList,
                      NewsImage videoCover, long videoDuration) {
        this.groupId = groupId;
        this.title = title;
        this.userInfo = userInfo;
        this.commentCount = commentCount;
        this.imageList = imageList;
        this.videoCover = videoCover;
        this.videoDuration = videoDuration;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<NewsImage> getImageList() {
        return imageList;
    }

    public NewsImage getVideoCover() {
        return videoCover;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /**
     * Holds only the author's name; BaseNewsItem treats a null or empty name as no author.
     */
    public static class UserInfo {
        private final String name;

        public UserInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
