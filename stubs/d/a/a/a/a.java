// Stand-in for Play Billing's BillingClient type.
package d.a.a.a;

/**
 * This has no methods, unlike Play Billing's BillingClient.
 */
public abstract class a {}
