package takeover;

import java.util.List;

/**
 * One page of the takeover history (GET {group}/api/t/takeover-history): the records of the
 * requested page. An empty or short page means there is nothing more.
 */
public class ApiResult {
    public List<Object> data;
}
