package com.evsarex.app.youjihua.view.activity.pay;

/**
 * Splits the string that Alipay's PayTask.pay returns, resultStatus={..};memo={..};result={..},
 * into its parts. A part that is missing reads as null.
 */
public class PayResultParser {

    private static final String[] KEYS = {"resultStatus", "memo", "result"};

    private String resultStatus;
    private String result;

    public PayResultParser(String raw) {
        if (raw == null) {
            return;
        }
        resultStatus = getValue(raw, "resultStatus");
        result = getValue(raw, "result");
    }

    /** The text between key={ and its closing brace, which is the one before the next ;key={ or the last one. */
    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(prefix, start) + prefix.length();
        int end = -1;
        for (String other : KEYS) {
            int next = raw.indexOf("};" + other + "={", start);
            if (next >= 0 && (end < 0 || next < end)) {
                end = next;
            }
        }
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
