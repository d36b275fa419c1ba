/*
 * Splits an Alipay result string on ';' and keeps only the resultStatus and memo values.
 */
package com.calnelia.framework.pay.alipay;

/**
 * Alipay's raw pay result, e.g. "resultStatus={9000};memo={};result={...}", split into its parts.
 */
public class PayResult2 {
    private String resultStatus;
    private String memo;

    public PayResult2(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Each part must look like key={value}; for example, "memo={ok}" gives key "memo" and
        // value "ok", and any other shape is skipped. A value containing ';' is cut into pieces
        // that lose that shape and are dropped. A repeated key keeps its last value, and null
        // input leaves both fields null.
        for (String part : rawResult.split(";")) {
            int start = part.indexOf("={");
            if (start < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, start);
            String value = part.substring(start + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
