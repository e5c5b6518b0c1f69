/*
 * Reply of the user endpoint read by getUserInfo: an ok flag, the account's API key and usage
 * counts, filled by Gson using field names that match the JSON keys.
 */
package nl.weldatec.subtitles.subdl;

public class UserApiResponse {
    private String api_key;
    private boolean ok;
    private Usage usage;

    public String getApi_key() {
        return api_key;
    }
    
    public Usage getUsage() {
        return usage;
    }
    
    public boolean isOk() {
        return ok;
    }
    
    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }
    
    public void setOk(boolean ok) {
        this.ok = ok;
    }
    
    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    public static class Usage {
        /**
         * These counters read as 0 when the reply leaves them out, just as a missing ok reads as
         * false.
         */
        private int today;
        private int total;

        public int getToday() {
            return today;
        }
        
        public int getTotal() {
            return total;
        }
        
        public void setToday(int today) {
            this.today = today;
        }
        
        public void setTotal(int total) {
            this.total = total;
        }
    }
}
