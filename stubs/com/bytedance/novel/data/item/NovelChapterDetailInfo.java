package com.bytedance.novel.data.item;

/** Stand-in for the novel reader SDK's chapter: its id, title and text. */
public class NovelChapterDetailInfo {
    private final String itemId;
    private final String title;
    private final String content;

    public NovelChapterDetailInfo(String itemId, String title, String content) {
        this.itemId = itemId;
        this.title = title;
        this.content = content;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
