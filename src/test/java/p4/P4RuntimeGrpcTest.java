/*
 * Tests the P4RuntimeGrpc blocking, async and future stubs against two loopback Netty servers: one
 * runs Target, which records the last write and config and answers reads and stream messages
 * predictably, and the other runs the bare base class with no overrides. Both servers and their
 * channels are started once in @BeforeAll and shared by every test, as is the static target whose
 * fields each test reads right after its own call. Collector turns async callbacks into values a
 * test can assert on, waiting on a latch that completion or error releases. Further tests check
 * the service descriptor against the proto schema and how read errors surface on blocking
 * iterators and async observers.
 */
package p4;

import static org.junit.jupiter.api.Assertions.*;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.stub.StreamObserver;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import p4.P4RuntimeOuterClass.*;

class P4RuntimeGrpcTest {

  /** An entity with this id makes the test target's read fail with NOT_FOUND. */
  static final int FAIL = 99;

  /**
   * The caller's part: keeps the last write and the config, answers a read with one response per
   * requested entity and each stream message with "re:" and its payload.
   */
  static final class Target extends P4RuntimeGrpc.P4RuntimeImplBase {
    /**
     * Holds the whole last request so tests can compare it by equality; volatile because it is set
     * on a server thread and read on the test thread.
     */
    volatile WriteRequest written;
    volatile ByteString config = ByteString.EMPTY;

    @Override public void write(WriteRequest request, StreamObserver<WriteResponse> out) {
      written = request;
      out.onNext(WriteResponse.getDefaultInstance());
      out.onCompleted();
    }

    @Override public void read(ReadRequest request, StreamObserver<ReadResponse> out) {
      // Echoes each requested entity back as given, one response per entity and in request order;
      // ids before FAIL are sent first, so readOf(4, FAIL) yields one response for 4 and then
      // NOT_FOUND.
      for (Entity entity : request.getEntitiesList()) {
        if (entity.getId() == FAIL) {
          out.onError(Status.NOT_FOUND.asRuntimeException());
          return;
        }
        out.onNext(ReadResponse.newBuilder().addEntities(entity).build());
      }
      // Reached only when no entity had the FAIL id, so a failed read never also completes.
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
          // Concatenates the raw payload bytes after "re:", so a message "a" is answered with
          // "re:a".
          out.onNext(StreamMessageResponse.newBuilder()
              .setPayload(ByteString.copyFromUtf8("re:").concat(message.getPayload())).build());
        }
        @Override public void onError(Throwable t) {}
        @Override public void onCompleted() {
          out.onCompleted();
        }
      };
    }
  }

  /** Gathers what an async call delivers. */
  static final class Collector<T> implements StreamObserver<T> {
    /**
     * A copy-on-write list because onNext runs on a gRPC thread while the test thread reads the
     * list.
     */
    final List<T> values = new CopyOnWriteArrayList<>();
    final CountDownLatch done = new CountDownLatch(1);
    volatile Throwable error;

    @Override public void onNext(T value) {
      values.add(value);
    }
    @Override public void onError(Throwable t) {
      error = t;
      done.countDown();
    }
    @Override public void onCompleted() {
      done.countDown();
    }

    /** The values, once the call has completed without error. */
    List<T> values() throws InterruptedException {
      // A call that does not finish within 5 seconds fails the assertion; the live list is
      // returned only when no error was recorded.
      assertTrue(done.await(5, TimeUnit.SECONDS));
      assertNull(error);
      return values;
    }

    /**
     * Waits the same 5 seconds, then reduces the recorded error to its status code for the test to
     * compare.
     */
    Status.Code failure() throws InterruptedException {
      assertTrue(done.await(5, TimeUnit.SECONDS));
      return Status.fromThrowable(error).getCode();
    }
  }

  /**
   * One shared instance so tests can inspect written and config after calling through the channel.
   */
  static final Target target = new Target();
  static Server server, bareServer;
  static ManagedChannel channel, bareChannel;

  @BeforeAll static void start() throws Exception {
    server = serve(target);
    // An anonymous subclass that overrides nothing; serverBaseAnswersUnimplemented expects every
    // call to it to fail with UNIMPLEMENTED.
    bareServer = serve(new P4RuntimeGrpc.P4RuntimeImplBase() {});
    channel = connect(server);
    bareChannel = connect(bareServer);
  }

  static Server serve(P4RuntimeGrpc.P4RuntimeImplBase impl) throws Exception {
    // Binds to the loopback address on port 0, so the system picks a free port that connect reads
    // back from getPort().
    return NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
        .addService(impl).build().start();
  }

  static ManagedChannel connect(Server s) {
    return Grpc.newChannelBuilderForAddress(InetAddress.getLoopbackAddress().getHostAddress(),
        s.getPort(), InsecureChannelCredentials.create()).build();
  }

  /**
   * shutdownNow does not wait for termination; calls still open are cancelled.
   */
  @AfterAll static void stop() {
    channel.shutdownNow();
    bareChannel.shutdownNow();
    server.shutdownNow();
    bareServer.shutdownNow();
  }

  static Entity entity(int id) {
    // Data is "e" followed by the id, for example "e3" for 3, so entities built here and in
    // responses compare equal.
    return Entity.newBuilder().setId(id).setData(ByteString.copyFromUtf8("e" + id)).build();
  }

  static ReadRequest readOf(int... ids) {
    ReadRequest.Builder request = ReadRequest.newBuilder();
    for (int id : ids) {
      request.addEntities(entity(id));
    }
    return request.build();
  }

  /**
   * Mirrors Target.read: one response per id, each holding just that id's entity, in the order
   * given.
   */
  static List<ReadResponse> responses(int... ids) {
    List<ReadResponse> responses = new ArrayList<>();
    for (int id : ids) {
      responses.add(ReadResponse.newBuilder().addEntities(entity(id)).build());
    }
    return responses;
  }

  static SetForwardingPipelineConfigRequest setOf(String config) {
    return SetForwardingPipelineConfigRequest.newBuilder()
        .setConfig(ByteString.copyFromUtf8(config)).build();
  }

  static final GetForwardingPipelineConfigRequest GET =
      GetForwardingPipelineConfigRequest.getDefaultInstance();

  static final WriteRequest WRITE =
      WriteRequest.newBuilder().addEntities(entity(1)).addEntities(entity(2)).build();

  @Test void blockingStub() {
    P4RuntimeGrpc.P4RuntimeBlockingStub stub = P4RuntimeGrpc.newBlockingStub(channel);
    assertEquals(WriteResponse.getDefaultInstance(), stub.write(WRITE));
    assertEquals(WRITE, target.written);

    List<ReadResponse> read = new ArrayList<>();
    // Drains the iterator until the server completes; three ids give three separate responses.
    stub.read(readOf(1, 2, 3)).forEachRemaining(read::add);
    assertEquals(responses(1, 2, 3), read);

    stub.setForwardingPipelineConfig(setOf("blocking"));
    assertEquals("blocking", stub.getForwardingPipelineConfig(GET).getConfig().toStringUtf8());
  }

  @Test void asyncStub() throws Exception {
    P4RuntimeGrpc.P4RuntimeStub stub = P4RuntimeGrpc.newStub(channel);
    Collector<WriteResponse> write = new Collector<>();
    stub.write(WRITE, write);
    assertEquals(List.of(WriteResponse.getDefaultInstance()), write.values());
    assertEquals(WRITE, target.written);

    Collector<ReadResponse> read = new Collector<>();
    // The ids are out of numeric order to check that responses keep request order.
    stub.read(readOf(3, 1), read);
    assertEquals(responses(3, 1), read.values());

    Collector<SetForwardingPipelineConfigResponse> set = new Collector<>();
    stub.setForwardingPipelineConfig(setOf("async"), set);
    // Only the count is checked: the set call answers with exactly one response.
    assertEquals(1, set.values().size());
    Collector<GetForwardingPipelineConfigResponse> get = new Collector<>();
    stub.getForwardingPipelineConfig(GET, get);
    assertEquals("async", get.values().get(0).getConfig().toStringUtf8());

    Collector<StreamMessageResponse> answers = new Collector<>();
    StreamObserver<StreamMessageRequest> requests = stub.streamChannel(answers);
    for (String payload : List.of("a", "b")) {
      requests.onNext(StreamMessageRequest.newBuilder()
          .setPayload(ByteString.copyFromUtf8(payload)).build());
    }
    // Target completes its side only after this half-close, and values() waits for that
    // completion.
    requests.onCompleted();
    assertEquals(List.of("re:a", "re:b"), answers.values().stream()
        .map(m -> m.getPayload().toStringUtf8()).collect(Collectors.toList()));
  }

  @Test void futureStub() throws Exception {
    P4RuntimeGrpc.P4RuntimeFutureStub stub = P4RuntimeGrpc.newFutureStub(channel);
    // Each future is read with a 5 second timeout so a stuck call fails the test instead of
    // blocking it.
    assertEquals(WriteResponse.getDefaultInstance(), stub.write(WRITE).get(5, TimeUnit.SECONDS));
    assertEquals(WRITE, target.written);
    assertEquals(SetForwardingPipelineConfigResponse.getDefaultInstance(),
        stub.setForwardingPipelineConfig(setOf("future")).get(5, TimeUnit.SECONDS));
    assertEquals("future", stub.getForwardingPipelineConfig(GET).get(5, TimeUnit.SECONDS)
        .getConfig().toStringUtf8());
  }

  @Test void serverBaseAnswersUnimplemented() throws Exception {
    P4RuntimeGrpc.P4RuntimeBlockingStub blocking = P4RuntimeGrpc.newBlockingStub(bareChannel);
    assertEquals(Status.Code.UNIMPLEMENTED, assertThrows(StatusRuntimeException.class,
        () -> blocking.write(WRITE)).getStatus().getCode());
    // A blocking server-streaming call returns its iterator without throwing; the UNIMPLEMENTED
    // status surfaces when the iterator is first queried.
    Iterator<ReadResponse> read = blocking.read(readOf(1));
    assertEquals(Status.Code.UNIMPLEMENTED, assertThrows(StatusRuntimeException.class,
        read::hasNext).getStatus().getCode());

    Collector<StreamMessageResponse> answers = new Collector<>();
    // The returned request observer is never used: the bare server fails the call with no message
    // sent, which answers.failure() picks up.
    P4RuntimeGrpc.newStub(bareChannel).streamChannel(answers);
    assertEquals(Status.Code.UNIMPLEMENTED, answers.failure());
  }

  @Test void serviceDescriptorMatchesSchema() {
    List<MethodDescriptor<?, ?>> methods = List.of(P4RuntimeGrpc.METHOD_WRITE,
        P4RuntimeGrpc.METHOD_READ, P4RuntimeGrpc.METHOD_SET_FORWARDING_PIPELINE_CONFIG,
        P4RuntimeGrpc.METHOD_GET_FORWARDING_PIPELINE_CONFIG, P4RuntimeGrpc.METHOD_STREAM_CHANNEL);
    io.grpc.ServiceDescriptor service = P4RuntimeGrpc.getServiceDescriptor();
    // Compared as sets, so the check covers which methods are present, not their order.
    assertEquals(Set.copyOf(methods), Set.copyOf(service.getMethods()));

    // The schema descriptor is cast to ProtoFileDescriptorSupplier to reach the proto file; any
    // other supplier type would throw a ClassCastException.
    Descriptors.ServiceDescriptor schema =
        ((ProtoFileDescriptorSupplier) service.getSchemaDescriptor())
            .getFileDescriptor().findServiceByName("P4Runtime");
    assertEquals(P4RuntimeGrpc.SERVICE_NAME, schema.getFullName());
    // Rebuilds each schema method's full name as service name, "/", method name, the same form
    // getFullMethodName returns, so the two sets must match exactly.
    assertEquals(
        methods.stream().map(MethodDescriptor::getFullMethodName).collect(Collectors.toSet()),
        schema.getMethods().stream().map(m -> schema.getFullName() + "/" + m.getName())
            .collect(Collectors.toSet()));
  }

  @Test void readErrorPaths() throws Exception {
    // No response at all.
    assertFalse(P4RuntimeGrpc.newBlockingStub(channel).read(readOf()).hasNext());
    Collector<ReadResponse> read = new Collector<>();
    P4RuntimeGrpc.newStub(channel).read(readOf(), read);
    assertEquals(List.of(), read.values());

    // One response, then the server's status.
    Iterator<ReadResponse> failing =
        P4RuntimeGrpc.newBlockingStub(channel).read(readOf(4, FAIL));
    // next() returns the response sent before the failure; the following hasNext() throws with the
    // server's NOT_FOUND status.
    assertEquals(responses(4).get(0), failing.next());
    assertEquals(Status.Code.NOT_FOUND, assertThrows(StatusRuntimeException.class,
        failing::hasNext).getStatus().getCode());
  }
}
