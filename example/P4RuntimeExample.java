/*
 * Runs a P4Runtime controller and a small target in one process over a loopback gRPC connection,
 * driving each call kind once and printing what comes back. Target keeps entities in a concurrent
 * map keyed by id and holds the last pipeline config, and main calls it in order: write two
 * entities, read them back, set then get the config, then open the bidirectional stream. The
 * stream part waits on a latch that the client observer releases when the target completes or
 * fails the stream. The channel and server are shut down in a finally block whether the calls
 * succeed or not.
 */
import com.google.protobuf.ByteString;
import com.google.protobuf.TextFormat;
import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import p4.P4RuntimeGrpc;
import p4.P4RuntimeOuterClass.Entity;
import p4.P4RuntimeOuterClass.GetForwardingPipelineConfigRequest;
import p4.P4RuntimeOuterClass.GetForwardingPipelineConfigResponse;
import p4.P4RuntimeOuterClass.ReadRequest;
import p4.P4RuntimeOuterClass.ReadResponse;
import p4.P4RuntimeOuterClass.SetForwardingPipelineConfigRequest;
import p4.P4RuntimeOuterClass.SetForwardingPipelineConfigResponse;
import p4.P4RuntimeOuterClass.StreamMessageRequest;
import p4.P4RuntimeOuterClass.StreamMessageResponse;
import p4.P4RuntimeOuterClass.WriteRequest;
import p4.P4RuntimeOuterClass.WriteResponse;

/**
 * A controller and a small target talking through P4RuntimeGrpc over loopback. The target stands
 * in for a switch.
 */
public class P4RuntimeExample {

  /** Keeps entities by id and the config that was set; answers each stream message. */
  static final class Target extends P4RuntimeGrpc.P4RuntimeImplBase {
    /**
     * Concurrent because gRPC can run calls on different server threads; a later write with an
     * existing id replaces the stored entity.
     */
    private final Map<Integer, Entity> entities = new ConcurrentHashMap<>();
    /**
     * Volatile so a get on one server thread sees a set made on another; it starts empty, so a get
     * before any set returns empty bytes.
     */
    private volatile ByteString config = ByteString.EMPTY;

    @Override public void write(WriteRequest request, StreamObserver<WriteResponse> out) {
      // Within one request, entities are put in list order, so if two share an id the later one is
      // kept.
      request.getEntitiesList().forEach(e -> entities.put(e.getId(), e));
      out.onNext(WriteResponse.getDefaultInstance());
      out.onCompleted();
    }

    @Override public void read(ReadRequest request, StreamObserver<ReadResponse> out) {
      ReadResponse.Builder response = ReadResponse.newBuilder();
      // Only the id of each requested entity is used; ids not stored are skipped, so the single
      // response may hold fewer entities than asked, or none.
      for (Entity wanted : request.getEntitiesList()) {
        Entity stored = entities.get(wanted.getId());
        if (stored != null) {
          response.addEntities(stored);
        }
      }
      out.onNext(response.build());
      out.onCompleted();
    }

    @Override public void setForwardingPipelineConfig(SetForwardingPipelineConfigRequest request,
        StreamObserver<SetForwardingPipelineConfigResponse> out) {
      config = request.getConfig();
      out.onNext(SetForwardingPipelineConfigResponse.getDefaultInstance());
      out.onCompleted();
    }

    @Override public void getForwardingPipelineConfig(GetForwardingPipelineConfigRequest request,
        StreamObserver<GetForwardingPipelineConfigResponse> out) {
      out.onNext(GetForwardingPipelineConfigResponse.newBuilder().setConfig(config).build());
      out.onCompleted();
    }

    @Override public StreamObserver<StreamMessageRequest> streamChannel(
        StreamObserver<StreamMessageResponse> out) {
      return new StreamObserver<>() {
        @Override public void onNext(StreamMessageRequest message) {
          // Each incoming message gets exactly one answer, its payload prefixed with "target got
          // ", so "hello" comes back as "target got hello".
          out.onNext(StreamMessageResponse.newBuilder().setPayload(
              ByteString.copyFromUtf8("target got " + message.getPayload().toStringUtf8())).build());
        }
        @Override public void onError(Throwable t) {}
        // Closing the answer stream when the client half-closes is what lets the client observer
        // count down the latch in main.
        @Override public void onCompleted() {
          out.onCompleted();
        }
      };
    }
  }

  public static void main(String[] args) throws Exception {
    // Port 0 lets the system pick a free port; server.getPort() after start() gives the one
    // actually bound, which the channel then dials in plaintext.
    Server server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", 0))
        .addService(new Target()).build().start();
    ManagedChannel channel = Grpc.newChannelBuilderForAddress(
        "127.0.0.1", server.getPort(), InsecureChannelCredentials.create()).build();
    try {
      P4RuntimeGrpc.P4RuntimeBlockingStub stub = P4RuntimeGrpc.newBlockingStub(channel);
      Entity first = Entity.newBuilder().setId(1).setData(ByteString.copyFromUtf8("drop")).build();
      Entity second = Entity.newBuilder().setId(2).setData(ByteString.copyFromUtf8("fwd")).build();
      // Target always answers with the default instance, so this prints the response's message
      // type name rather than any contents.
      System.out.println("write: " + stub.write(WriteRequest.newBuilder()
          .addEntities(first).addEntities(second).build()).getDescriptorForType().getName());
      ReadRequest read = ReadRequest.newBuilder()
          .addEntities(Entity.newBuilder().setId(1)).addEntities(Entity.newBuilder().setId(2))
          .build();
      // Target answers a read with one response holding every found entity, so reading ids 1 and 2
      // prints a single line with both.
      stub.read(read).forEachRemaining(r -> System.out.println("read: " + TextFormat.printer().shortDebugString(r)));

      stub.setForwardingPipelineConfig(SetForwardingPipelineConfigRequest.newBuilder()
          .setConfig(ByteString.copyFromUtf8("pipeline v1")).build());
      System.out.println("config: " + stub.getForwardingPipelineConfig(
          GetForwardingPipelineConfigRequest.getDefaultInstance()).getConfig().toStringUtf8());

      // Count 1: released by either onCompleted or onError, whichever ends the stream first.
      CountDownLatch done = new CountDownLatch(1);
      StreamObserver<StreamMessageRequest> requests = P4RuntimeGrpc.newStub(channel).streamChannel(
          new StreamObserver<>() {
            @Override public void onNext(StreamMessageResponse message) {
              System.out.println("stream: " + message.getPayload().toStringUtf8());
            }
            @Override public void onError(Throwable t) {
              t.printStackTrace();
              done.countDown();
            }
            @Override public void onCompleted() {
              done.countDown();
            }
          });
      for (String text : new String[] {"hello", "bye"}) {
        requests.onNext(StreamMessageRequest.newBuilder()
            .setPayload(ByteString.copyFromUtf8(text)).build());
      }
      // Half-closing the request side triggers the target's onCompleted, which ends the answer
      // stream and releases the latch.
      requests.onCompleted();
      // Waits at most 10 seconds; a stream that never ends turns into an exception instead of a
      // hang.
      if (!done.await(10, TimeUnit.SECONDS)) {
        throw new IllegalStateException("the stream did not complete");
      }
    } finally {
      // shutdownNow cancels any call still in flight; the channel goes down before the server,
      // each given up to 5 seconds to terminate.
      channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
      server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }
  }
}
