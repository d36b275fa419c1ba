package com.calnelia.framework.http;

/*******************************************************************************
 * description: token 非法
 *******************************************************************************/
public class TokenIllegalEvent {
    
}
