/*
 * Fixed pair of a comment count, kept as a string, and an int position, both set once in the
 * constructor and readable only afterwards.
 */
package com.calnelia.dcw.bean.video;

public class UpdateCommentNum {
    private String commentNum;
    private int commentPosition;
    public UpdateCommentNum(String commentNum ,int commentPosition){
        this.commentNum = commentNum;
        this.commentPosition = commentPosition;
    }
    public String getCommentNum(){
        return commentNum;
    }
    public int getCommentPosition(){
        return commentPosition;
    }
}
