package info.valtelin.trainlang.model;

/**
 * agreeData.json as the server stores it; Gson fills the fields from the snake_case keys
 * terms_version, policy_version and label.
 */
public class ServerVersionInfo
{
    /**
     * Gson runs the no-arg constructor, so -1 remains when the key is missing from the JSON.
     */
    private int termsVersion = -1;
    private int policyVersion = -1;
    private String label;

    public int getTermsVersion()
    {
        return termsVersion;
    }

    public int getPolicyVersion()
    {
        return policyVersion;
    }

    public String getLabel()
    {
        return label;
    }
}
