/*
 * Defines the operations a media data source offers, most keyed by a MediaRequest: opening, ranged
 * reads, per-request enable, priority, caching and configuration. It also covers listener
 * registration and global mode and state queries. EasyDataSourceProxy implements it by forwarding
 * each call to another DataSource2.
 */
package app.datasource;

public interface DataSource2
{
/**
 * Listener declares no methods, so here it serves only as the handle that add, remove and clear
 * pass around.
 */
interface Listener{
}



void setMode(int mode);



int queryState(final MediaRequest request);

boolean isReady();

int getState();


DataBlock open(final MediaRequest request);



long readRange(final MediaRequest request, final String orgUrl, final byte[] buffer,final  long offset,final long capacity,long[] blocks,int[] params);



void setEnabled(final MediaRequest request, final boolean enabled);




void setPriority(final MediaRequest request, final int priority);


void addListener(final Listener listener);

int getLength(final MediaRequest request);

String getRedirectUrl(final MediaRequest request);


void removeListener(final Listener listener);

void prefetch(final MediaRequest request);

void release(final MediaRequest request);

int configure(final MediaRequest request, final String streamId);

void configureCache(final MediaRequest request, final int level,  boolean vtp);

int start(final MediaRequest request);

void clearListeners(Listener listener);
}
