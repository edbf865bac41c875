// Stand-in for the maker's torn.omea net layer: receives the notifications of a subscribed server channel.
package torn.omea.net;

public interface NotificationConsumer
{
    void subscriptionStarted();

    void subscriptionStoped();
}
