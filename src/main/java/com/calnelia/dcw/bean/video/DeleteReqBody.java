/*
 * Request body with a single string field, id.
 */
package com.calnelia.dcw.bean.video;

public class DeleteReqBody {


    /**
     * id : string
     */

    public String id;

}
