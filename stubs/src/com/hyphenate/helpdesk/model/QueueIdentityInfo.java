// Stand-in for the Easemob Kefu SDK's QueueIdentityInfo (com.hyphenate.helpdesk, not served).
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/** The agents' queue a conversation is put in. */
public class QueueIdentityInfo implements Serializable {

    final String queueName;

    QueueIdentityInfo(String queueName) {
        this.queueName = queueName;
    }
}
