/*
 * Implements CrowdContract.RefreshListener with an empty body and adds no members.
 */
package com.calnelia.dcw.view.crowd;

public class DefaultRefreshListener implements CrowdContract.RefreshListener {
}
