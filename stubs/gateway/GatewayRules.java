/*
 * Stand-in for the app's gateway server (stubs/gateway): the business rules it answers by, kept
 * simple and written down here in one place (flow steps, option lists, approval, product, fees,
 * password attempts, card binding).
 */
package gateway;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GatewayRules {

    private GatewayRules() {
    }

    /** The application steps, in the order item.commit hands them out (FlowRouter's node codes). */
    static final List<String> FLOW = Arrays.asList("IDENTITY", "FACE", "PERSONINFO", "JOBINFO", "CARD", "CONTACT");

    static String nodeName(String code) {
        switch (code) {
            case "IDENTITY": return "Identity";
            case "FACE": return "Face recognition";
            case "PERSONINFO": return "Personal information";
            case "JOBINFO": return "Job information";
            case "CONTACT": return "Contacts";
            case "CARD": return "Bank account";
            default: return code;
        }
    }

    /** The CONTACT step asks for this many contacts (a supplement for one), and offers up to this many call records. */
    static final int CONTACT_LIMIT = 2;
    static final int CALL_RECORDS_LIMIT = 20;

    /**
     * Approval rule: once every step is committed the application is under review (APR) for
     * GatewayServer.setReviewDelayMillis (default 0) and while a supplement is open. Then it is
     * rejected (ARJ) when the job step says the applicant is not working (typeWork is one of the
     * first two work_type_TH options), and approved (APS) otherwise, with a credit line set by the
     * salary band chosen in the job step.
     */
    static final List<String> NOT_WORKING = Arrays.asList("UNEMPLOYED", "STUDENT");

    static boolean approves(String typeWork) {
        return typeWork != null && !typeWork.isEmpty() && !NOT_WORKING.contains(typeWork);
    }

    static long creditFor(String salaryBand) {
        switch (salaryBand == null ? "" : salaryBand) {
            case "S2": return 1000000L;
            case "S3": return 1500000L;
            case "S4": return 2000000L;
            default: return 500000L;
        }
    }

    /** The one loan product: a single sub-product repaid in one sum at the end of the term. */
    static final String SUB_PRODUCT_CODE = "PD01";
    static final String SUB_PRODUCT_VER = "1";
    static final String RPY_TYPE = "LUMP";
    static final String DAY_RATE = "0.001";
    static final String DAYS = "7,14";
    static final long MIN_LOAN_AMT = 100000L;

    static boolean offersDays(String days) {
        return Arrays.asList(DAYS.split(",")).contains(days);
    }

    /**
     * Fees: interest = amount x day rate x days; admin fee 2 %, process fee 1 %, service fee 1 % of
     * the amount. The amount to repay (prinBal) is the amount plus all of them. Every figure is
     * rounded to whole units.
     */
    static long interest(long amount, int days) {
        return Math.round(amount * Double.parseDouble(DAY_RATE) * days);
    }

    static long adminFee(long amount) {
        return Math.round(amount * 0.02);
    }

    static long processFee(long amount) {
        return Math.round(amount * 0.01);
    }

    static long serviceFee(long amount) {
        return Math.round(amount * 0.01);
    }

    /** Overdue penalty: 0.5 % of the amount for each day past the due date. */
    static long penalty(long amount, long overdueDays) {
        return overdueDays <= 0 ? 0 : Math.round(amount * 0.005 * overdueDays);
    }

    /** Transaction password: the third wrong one in a row locks borrowing for an hour. */
    static final int TRAN_PWD_MAX_ERRORS = 3;
    static final long LOCK_MILLIS = 60L * 60L * 1000L;

    /** A new loan is paid out this long after its commit (GatewayServer.setPayoutDelayMillis). */
    static final long PAYOUT_MILLIS = 5L * 60L * 1000L;

    /** Banks whose binding is confirmed later (submit answers BLPS2214, result is polled). */
    static final List<String> ASYNC_BANKS = Arrays.asList("GSB");
    static final long ASYNC_BIND_MILLIS = 1000L;

    /** SMS codes live five minutes; payment codes a day. */
    static final long SMS_CODE_MILLIS = 5L * 60L * 1000L;
    static final long PAYMENT_CODE_MILLIS = 24L * 60L * 60L * 1000L;

    /** The option lists served by common.data.option, per type: {value, label}. */
    static final Map<String, String[][]> OPTIONS = new LinkedHashMap<>();

    static {
        OPTIONS.put("marriage_type_TH", new String[][]{
                {"SINGLE", "Single"}, {"MARRIED", "Married"}, {"DIVORCED", "Divorced"}, {"WIDOWED", "Widowed"}});
        OPTIONS.put("religion_type_TH", new String[][]{
                {"BUDDHISM", "Buddhism"}, {"ISLAM", "Islam"}, {"CHRISTIANITY", "Christianity"},
                {"HINDUISM", "Hinduism"}, {"OTHER", "Other"}});
        OPTIONS.put("work_type_TH", new String[][]{
                {"UNEMPLOYED", "Not working"}, {"STUDENT", "Student"}, {"EMPLOYEE", "Employee"},
                {"CIVIL_SERVANT", "Civil servant"}, {"SELF_EMPLOYED", "Self-employed"}});
        OPTIONS.put("job_industry_TH", new String[][]{
                {"IND01", "Manufacturing"}, {"IND02", "Trade"}, {"IND03", "Services"},
                {"IND04", "Agriculture"}, {"IND05", "Government"}});
        OPTIONS.put("job_salary_TH", new String[][]{
                {"S1", "Below 10,000"}, {"S2", "10,000 - 20,000"}, {"S3", "20,000 - 40,000"},
                {"S4", "Above 40,000"}});
        OPTIONS.put("working_duration_TH", new String[][]{
                {"D1", "Less than 6 months"}, {"D2", "6 - 12 months"}, {"D3", "1 - 3 years"},
                {"D4", "More than 3 years"}});
        OPTIONS.put("bank_list_TH", new String[][]{
                {"BBL", "Bangkok Bank"}, {"KBANK", "Kasikornbank"}, {"SCB", "Siam Commercial Bank"},
                {"KTB", "Krungthai Bank"}, {"BAY", "Bank of Ayudhya"}, {"GSB", "Government Savings Bank"}});
        OPTIONS.put("stay_length_TH", new String[][]{
                {"L1", "Less than 1 year"}, {"L2", "1 - 3 years"}, {"L3", "More than 3 years"}});
        OPTIONS.put("residence_status_TH", new String[][]{
                {"OWN", "Own house"}, {"RENT", "Rented"}, {"FAMILY", "With family"}, {"DORM", "Dormitory"}});
        OPTIONS.put("families_number_TH", new String[][]{
                {"1", "1"}, {"2", "2"}, {"3", "3"}, {"4", "4"}, {"5", "5 or more"}});
        OPTIONS.put("children_number_TH", new String[][]{
                {"0", "0"}, {"1", "1"}, {"2", "2"}, {"3", "3 or more"}});
        OPTIONS.put("education_status_TH", new String[][]{
                {"PRIMARY", "Primary school"}, {"SECONDARY", "Secondary school"}, {"DIPLOMA", "Diploma"},
                {"BACHELOR", "Bachelor"}, {"MASTER", "Master or above"}});
        OPTIONS.put("loan_purpose_TH", new String[][]{
                {"DAILY", "Daily expenses"}, {"EDUCATION", "Education"}, {"MEDICAL", "Medical"},
                {"BUSINESS", "Business"}});
    }

    /** The bank name for a bank code in bank_list_TH, or null when the bank is not offered. */
    static String bankName(String bankCode) {
        for (String[] bank : OPTIONS.get("bank_list_TH")) {
            if (bank[0].equals(bankCode)) {
                return bank[1];
            }
        }
        return null;
    }

    /**
     * The store's key for a phone number: digits only, without the country code 66 and the
     * leading 0, so "+66812345678", "66812345678", "+660812345678" and "0812345678" are one number.
     */
    static String canonicalMobile(String mobile) {
        String digits = mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
        if (digits.startsWith("66")) {
            digits = digits.substring(2);
        }
        while (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return digits;
    }

    /** The number as the server hands it back: "+66" and the canonical digits. */
    static String displayMobile(String canonical) {
        return "+66" + canonical;
    }
}
